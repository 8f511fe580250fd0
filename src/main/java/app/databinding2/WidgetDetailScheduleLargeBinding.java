/*
 * Binds the widget_detail_schedule_large layout. inflate builds the view tree and hands its root
 * to bind, which finds each child by id and stores it in a public final field for callers to fill.
 * Eight child lookups are required, while fallbackImage and fallbackText may be absent. The image
 * area is kept as an ImageContainerBinding rather than a view, and the root must be a
 * ConstraintLayout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.veltavo.tve.ui.ExpandableTextView;

/**
 * A large schedule card: image with progress, badges, the channel fallback, texts and the
 * expandable description.
 */
public final class WidgetDetailScheduleLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableTextView expandableTextView;

  /**
   * Null when the layout has no view with this id, because bind never checks it; callers must test
   * it, and fallbackText, before use.
   */
  @Nullable
  public final ImageView fallbackImage;

  @Nullable
  public final TextView fallbackText;

  @NonNull
  public final TextView headline;

  /**
   * A nested binding built from the view with id imageContainer, not a view itself.
   */
  @NonNull
  public final ImageContainerBinding imageContainer;

  @NonNull
  public final TextView liveBadge;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView overline;

  @NonNull
  public final TextView scheduledStart;

  @NonNull
  public final TextView underline;

  /**
   * Stores the arguments as given; the NonNull annotations are not checked at run time.
   */
  public WidgetDetailScheduleLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableTextView expandableTextView,
      @Nullable ImageView fallbackImage,
      @Nullable TextView fallbackText,
      @NonNull TextView headline,
      @NonNull ImageContainerBinding imageContainer,
      @NonNull TextView liveBadge,
      @NonNull ImageView lockIcon,
      @NonNull TextView overline,
      @NonNull TextView scheduledStart,
      @NonNull TextView underline) {
    this.rootView = rootView;
    this.expandableTextView = expandableTextView;
    this.fallbackImage = fallbackImage;
    this.fallbackText = fallbackText;
    this.headline = headline;
    this.imageContainer = imageContainer;
    this.liveBadge = liveBadge;
    this.lockIcon = lockIcon;
    this.overline = overline;
    this.scheduledStart = scheduledStart;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailScheduleLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailScheduleLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that this method, not the inflater, decides whether to add the
    // root; parent still supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_detail_schedule_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view of the layout under rootView; a required view that is missing throws
   * a NullPointerException naming its id.
   */
  @NonNull
  public static WidgetDetailScheduleLargeBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.expandableTextView;
      ExpandableTextView expandableTextView = rootView.findViewById(id);
      if (expandableTextView == null) {
        break missingId;
      }
      // These two lookups have no null check, so their absence never ends the binding.
      id = R.id.fallbackImage;
      ImageView fallbackImage = rootView.findViewById(id);
      id = R.id.fallbackText;
      TextView fallbackText = rootView.findViewById(id);
      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }
      id = R.id.imageContainer;
      // Found as a plain View and passed to ImageContainerBinding.bind only after the null check.
      View imageContainerView = rootView.findViewById(id);
      if (imageContainerView == null) {
        break missingId;
      }
      ImageContainerBinding imageContainer = ImageContainerBinding.bind(imageContainerView);
      id = R.id.liveBadge;
      TextView liveBadge = rootView.findViewById(id);
      if (liveBadge == null) {
        break missingId;
      }
      id = R.id.lockIcon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }
      id = R.id.overline;
      TextView overline = rootView.findViewById(id);
      if (overline == null) {
        break missingId;
      }
      id = R.id.scheduledStart;
      TextView scheduledStart = rootView.findViewById(id);
      if (scheduledStart == null) {
        break missingId;
      }
      id = R.id.underline;
      TextView underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }
      // The root is cast only after every required lookup succeeded, so a missing view is reported
      // before a wrong root type, which throws ClassCastException.
      return new WidgetDetailScheduleLargeBinding((ConstraintLayout) rootView, expandableTextView, fallbackImage, fallbackText, headline, imageContainer, liveBadge, lockIcon, overline, scheduledStart, underline);
    }
    // Reached only through a break. For a missing headline, id is R.id.headline and
    // getResourceName gives a name of the form package:id/headline, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
