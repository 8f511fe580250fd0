/*
 * Binds the standard item card's layout to typed fields: the nested image container binding plus
 * six direct views for label, badges, icons and title. inflate builds the tree from
 * component_standard_item and hands the root to bind, which checks each view in field order and
 * returns a binding with every field non-null, or throws for the first absent one. The constructor
 * does no checks, so views passed to it directly must come from the same tree.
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
 * The standard item card: image with progress, live badge, tile badge, lock icon, network icon,
 * label and title.
 */
public final class ComponentStandardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding over the included image area rather than a view; its inner views are its own fields.
   */
  @NonNull
  public final ImageContainerBinding imageContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView liveBadge;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView tileBadge;

  @NonNull
  public final TextView title;

  public ComponentStandardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageContainerBinding imageContainer,
      @NonNull TextView label,
      @NonNull TextView liveBadge,
      @NonNull ImageView lockIcon,
      @NonNull ImageView networkIcon,
      @NonNull TextView tileBadge,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.label = label;
    this.liveBadge = liveBadge;
    this.lockIcon = lockIcon;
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
  public static ComponentStandardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater does not apply the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStandardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_standard_item, parent, false);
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
  public static ComponentStandardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageContainer;
      // The include is checked as a plain View so its absence is reported under
      // R.id.imageContainer before the nested binding is built.
      View imageContainerView = rootView.findViewById(id);
      if (imageContainerView == null) {
        break missingId;
      }
      // id still holds R.id.imageContainer while the nested bind runs.
      ImageContainerBinding imageContainer = ImageContainerBinding.bind(imageContainerView);
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }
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
      id = R.id.networkIcon;
      // Example: if only networkIcon is absent, the four checks before it pass, the break leaves
      // with id equal to R.id.networkIcon, and tileBadge and title are never looked up.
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
      // Built only after all seven lookups succeed; the cast requires a ConstraintLayout root.
      return new ComponentStandardItemBinding((ConstraintLayout) rootView, imageContainer, label, liveBadge, lockIcon, networkIcon, tileBadge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
