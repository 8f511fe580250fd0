/*
 * Gives typed access to the views of the widget_favorite_episode card. It also nests a binding for
 * the included image container. The inflate overloads build the tree and call bind. bind resolves
 * eight ids in alphabetical order and wraps the imageContainer view with
 * ImageContainerBinding.bind along the way. Any miss stops the lookups and throws with the name of
 * that id. The finished instance holds only final references.
 */
package app.core.tve.databinding;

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
 * A favourite episode card: the clickable image and texts, lock icon and the menu icon.
 */
public final class WidgetFavoriteEpisodeBinding implements ViewBinding {
  /**
   * Outer view of the card. It is distinct from clickableContainer, which is a ConstraintLayout
   * found inside it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickableContainer;

  @NonNull
  public final TextView description;

  /**
   * Holds a binding rather than a View. Its root is the view found under R.id.imageContainer, and
   * callers reach the image views through it.
   */
  @NonNull
  public final ImageContainerBinding imageContainer;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView kebabIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView title;

  public WidgetFavoriteEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickableContainer,
      @NonNull TextView description,
      @NonNull ImageContainerBinding imageContainer,
      @NonNull TextView info,
      @NonNull ImageView kebabIcon,
      @NonNull TextView label,
      @NonNull ImageView lockIcon,
      @NonNull TextView title) {
    // The constructor stores what it is given without checks. The @NonNull annotations guide lint
    // only, so bind is the step that makes sure none is null.
    this.rootView = rootView;
    this.clickableContainer = clickableContainer;
    this.description = description;
    this.imageContainer = imageContainer;
    this.info = info;
    this.kebabIcon = kebabIcon;
    this.label = label;
    this.lockIcon = lockIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFavoriteEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFavoriteEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself. The explicit addView that follows runs only for
    // attachToParent true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_favorite_episode, parent, false);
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
  public static WidgetFavoriteEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id in id, so the throw after the block always reports the
      // one that came back null.
      id = R.id.clickableContainer;
      ConstraintLayout clickableContainer = rootView.findViewById(id);
      if (clickableContainer == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }
      id = R.id.imageContainer;
      // Found as a plain View because its children are resolved by ImageContainerBinding.bind, not
      // here.
      View imageContainerView = rootView.findViewById(id);
      if (imageContainerView == null) {
        break missingId;
      }
      // Runs before info and the later views are searched. If one of those is missing, the nested
      // binding is built and then dropped as the exception is thrown.
      ImageContainerBinding imageContainer = ImageContainerBinding.bind(imageContainerView);
      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }
      id = R.id.kebabIcon;
      ImageView kebabIcon = rootView.findViewById(id);
      if (kebabIcon == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }
      id = R.id.lockIcon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Casts rootView only after all eight lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException at this point.
      return new WidgetFavoriteEpisodeBinding((ConstraintLayout) rootView, clickableContainer, description, imageContainer, info, kebabIcon, label, lockIcon, title);
    }
    // Reached only by a break, with id naming the first absent view, for example
    // "...:id/lockIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
