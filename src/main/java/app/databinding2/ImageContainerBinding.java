/*
 * Maps R.layout.image_container to a CardView root holding an image and a VideoProgressBar. Apart
 * from standalone inflation, ShowListWidgetBinding.bind also calls bind on the container it finds,
 * so the checks and the cast here apply there too.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.veltavo.tve.presentation.views.VideoProgressBar;

/**
 * The card image with the watch-progress bar under it, included by the card layouts as
 * imageContainer.
 */
public final class ImageContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final VideoProgressBar progressBar;

  /**
   * Stores the given views without lookups or checks; only bind verifies that they exist under the
   * root.
   */
  public ImageContainerBinding(@NonNull CardView rootView,
      @NonNull ImageView image,
      @NonNull VideoProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_container, parent, false);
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
  public static ImageContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      // The field progressBar is found under R.id.videoProgressBar, so renaming that id in the
      // layout makes this lookup fail with the NullPointerException below.
      id = R.id.videoProgressBar;
      VideoProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a CardView, which also covers the container
      // passed in by ShowListWidgetBinding.
      return new ImageContainerBinding((CardView) rootView, image, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
