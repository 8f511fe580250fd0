/*
 * Holds typed references to the views of the secondary_favorite_show_list_widget layout: two
 * ImageViews and a TextView under a ConstraintLayout root, with no nested bindings. inflate
 * creates the layout and passes its root to bind. bind finds image, kebabIcon and title by id in
 * that order and throws, naming the first one missing.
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
import com.diy.watcher.R;

/**
 * A favourite show poster: image, title and the menu icon.
 */
public final class SecondaryFavoriteShowListWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView kebabIcon;

  @NonNull
  public final TextView title;

  public SecondaryFavoriteShowListWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull ImageView kebabIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.kebabIcon = kebabIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryFavoriteShowListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryFavoriteShowListWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params. With attachToParent true, the root is added by hand
    // below, because inflating with attach set to true would return parent instead of the new
    // root.
    View root = inflater.inflate(R.layout.secondary_favorite_show_list_widget, parent, false);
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
  public static SecondaryFavoriteShowListWidgetBinding bind(@NonNull View rootView) {
    // After a break, id is the id of the lookup that returned null, and the message below turns it
    // into a resource name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.kebabIcon;
      ImageView kebabIcon = rootView.findViewById(id);
      if (kebabIcon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new SecondaryFavoriteShowListWidgetBinding((ConstraintLayout) rootView, image, kebabIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
