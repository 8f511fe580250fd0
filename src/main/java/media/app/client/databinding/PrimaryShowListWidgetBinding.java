/*
 * Holds typed references to the views of the primary_show_list_widget layout: a nested image
 * container binding, one ImageView and two TextViews under a ConstraintLayout root. Both inflate
 * methods end in bind. bind checks the image container, network icon, tile badge and title in that
 * order and throws for the first one missing, so a returned binding has all four set.
 */
package media.app.client.databinding;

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

/**
 * A primary show poster: image with progress, network icon, badge and title.
 */
public final class PrimaryShowListWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included container's views are reached through its own binding rather than through
   * separate fields here.
   */
  @NonNull
  public final ImageContainerBinding imageContainer;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView tileBadge;

  @NonNull
  public final TextView title;

  public PrimaryShowListWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageContainerBinding imageContainer,
      @NonNull ImageView networkIcon,
      @NonNull TextView tileBadge,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.networkIcon = networkIcon;
    this.tileBadge = tileBadge;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryShowListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the inflated root are not applied and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimaryShowListWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.primary_show_list_widget, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view of the layout under rootView; a required view that is missing throws
   * a NullPointerException naming its id.
   */
  @NonNull
  public static PrimaryShowListWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageContainer;
      View imageContainerView = rootView.findViewById(id);
      if (imageContainerView == null) {
        break missingId;
      }
      // The nested binding is built as soon as the container is found, before the later ids are
      // checked. If a later view is missing, it is dropped along with the exception.
      ImageContainerBinding imageContainer = ImageContainerBinding.bind(imageContainerView);
      id = R.id.networkIcon;
      ImageView networkIcon = rootView.findViewById(id);
      if (networkIcon == null) {
        break missingId;
      }
      id = R.id.tileBadge;
      TextView tileBadge = rootView.findViewById(id);
      if (tileBadge == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      return new PrimaryShowListWidgetBinding((ConstraintLayout) rootView, imageContainer, networkIcon, tileBadge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
