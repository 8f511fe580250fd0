/*
 * Binds the large highlight card's layout to typed fields: ten direct views plus a nested
 * ImageContainerBinding for the image area. inflate creates the tree from widget_highlight_large
 * and passes its root to bind, which finds and checks each view in turn, returning a binding whose
 * fields are all non-null, or throwing for the first view that is absent. Callers fill texts,
 * badges and the image through the fields and add getRoot to the screen.
 */
package app.core.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.databinding2.ImageContainerBinding;
import com.diy.watcher.R;
import com.veltavo.tve.ui.ExpandableTextView;

/**
 * The large highlight card: image with progress, badges, texts and the expandable description.
 */
public final class HighlightLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView episodeTitle;

  /**
   * A custom text view type; bind assigns the found view to this type without an explicit check,
   * so a layout declaring another view class under this id fails with a ClassCastException.
   */
  @NonNull
  public final ExpandableTextView expandableTextView;

  @NonNull
  public final TextView fallbackText;

  @NonNull
  public final TextView headline;

  /**
   * Not a view but a binding over the included image layout, so its inner views are reached as
   * imageContainer's own fields.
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

  public HighlightLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView episodeTitle,
      @NonNull ExpandableTextView expandableTextView,
      @NonNull TextView fallbackText,
      @NonNull TextView headline,
      @NonNull ImageContainerBinding imageContainer,
      @NonNull TextView liveBadge,
      @NonNull ImageView lockIcon,
      @NonNull TextView overline,
      @NonNull TextView scheduledStart,
      @NonNull TextView underline) {
    this.rootView = rootView;
    this.episodeTitle = episodeTitle;
    this.expandableTextView = expandableTextView;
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
  public static HighlightLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_highlight_large, parent, false);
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
  public static HighlightLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.episodeTitle;
      TextView episodeTitle = rootView.findViewById(id);
      if (episodeTitle == null) {
        break missingId;
      }
      id = R.id.expandableTextView;
      ExpandableTextView expandableTextView = rootView.findViewById(id);
      if (expandableTextView == null) {
        break missingId;
      }
      id = R.id.fallbackText;
      TextView fallbackText = rootView.findViewById(id);
      if (fallbackText == null) {
        break missingId;
      }
      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }
      id = R.id.imageContainer;
      // The include is found as a plain View first, so a missing include reports its own id here;
      // only then is it passed to ImageContainerBinding.bind, which builds the nested binding over
      // it.
      View imageContainerView = rootView.findViewById(id);
      if (imageContainerView == null) {
        break missingId;
      }
      // id is left at R.id.imageContainer during this call and changes only afterwards, on the
      // next line.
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
      // Reached only when all ten lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new HighlightLargeBinding((ConstraintLayout) rootView, episodeTitle, expandableTextView, fallbackText, headline, imageContainer, liveBadge, lockIcon, overline, scheduledStart, underline);
    }
    // Example: if overline and underline are both absent, the block is left at overline, so only
    // overline is named; underline is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
