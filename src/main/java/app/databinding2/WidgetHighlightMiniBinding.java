/*
 * Binds the widget_highlight_mini layout. inflate builds the view tree and passes its root to
 * bind, which finds each of twelve child views by id and keeps them in public final fields. Every
 * child is required, including header, line and episodeTitle, so bind throws on a layout lacking
 * any of them. The image area is kept as an ImageContainerBinding, and the root must be a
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

/**
 * A mini highlight card: optional section header and line, image with progress and play icon, texts and the menu icon.
 */
public final class WidgetHighlightMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Required like every other child: a layout with no episodeTitle view cannot be bound.
   */
  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final TextView fallbackText;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageContainerBinding imageContainer;

  @NonNull
  public final ImageView kebabIcon;

  /**
   * Typed as a plain View, so any view class with the id line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView overline;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView scheduledStart;

  @NonNull
  public final TextView underline;

  /**
   * Stores the arguments as given; the NonNull annotations are not checked at run time.
   */
  public WidgetHighlightMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description,
      @NonNull TextView episodeTitle,
      @NonNull TextView fallbackText,
      @NonNull TextView header,
      @NonNull TextView headline,
      @NonNull ImageContainerBinding imageContainer,
      @NonNull ImageView kebabIcon,
      @NonNull View line,
      @NonNull TextView overline,
      @NonNull ImageView playIcon,
      @NonNull TextView scheduledStart,
      @NonNull TextView underline) {
    this.rootView = rootView;
    this.description = description;
    this.episodeTitle = episodeTitle;
    this.fallbackText = fallbackText;
    this.header = header;
    this.headline = headline;
    this.imageContainer = imageContainer;
    this.kebabIcon = kebabIcon;
    this.line = line;
    this.overline = overline;
    this.playIcon = playIcon;
    this.scheduledStart = scheduledStart;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHighlightMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHighlightMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that this method decides whether to add the root; parent still
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_highlight_mini, parent, false);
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
  public static WidgetHighlightMiniBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so the error names the view that was missing. For
    // example, a layout without episodeTitle leaves id at R.id.episodeTitle when the first two
    // checks break out.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }
      id = R.id.episodeTitle;
      TextView episodeTitle = rootView.findViewById(id);
      if (episodeTitle == null) {
        break missingId;
      }
      id = R.id.fallbackText;
      TextView fallbackText = rootView.findViewById(id);
      if (fallbackText == null) {
        break missingId;
      }
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }
      id = R.id.imageContainer;
      // Looked up as a plain View because the field holds the included layout's binding, not this
      // view.
      View imageContainerView = rootView.findViewById(id);
      if (imageContainerView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the included layout is bound even when a later view
      // is missing and the method then throws.
      ImageContainerBinding imageContainer = ImageContainerBinding.bind(imageContainerView);
      id = R.id.kebabIcon;
      ImageView kebabIcon = rootView.findViewById(id);
      if (kebabIcon == null) {
        break missingId;
      }
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }
      id = R.id.overline;
      TextView overline = rootView.findViewById(id);
      if (overline == null) {
        break missingId;
      }
      id = R.id.playIcon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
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
      // The cast comes after all lookups, so a missing view is reported first; a root that is not
      // a ConstraintLayout throws ClassCastException here.
      return new WidgetHighlightMiniBinding((ConstraintLayout) rootView, description, episodeTitle, fallbackText, header, headline, imageContainer, kebabIcon, line, overline, playIcon, scheduledStart, underline);
    }
    // Reached only through a break; getResourceName turns the numeric id into a full name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
