/*
 * Gives typed access to the image and two title views of the show_preview card. Either inflate
 * overload inflates the layout and then calls bind, the single place where views are looked up and
 * checked. A caller holding an already inflated tree can call bind directly. The fields are final,
 * so a new tree needs a new binding.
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
import com.diy.watcher.R;

/**
 * The show preview card: image, title and secondary title.
 */
public final class ShowPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final TextView title;

  public ShowPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView secondaryTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.secondaryTitle = secondaryTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the root without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, then attaches through addView only when attachToParent is true. A null
    // parent with true throws there.
    View root = inflater.inflate(R.layout.show_preview, parent, false);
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
  public static ShowPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is image, secondaryTitle, then title. findViewById also matches the root itself and
      // returns the first hit in the tree, so duplicate ids resolve to whichever comes first.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.secondaryTitle;
      TextView secondaryTitle = rootView.findViewById(id);
      if (secondaryTitle == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The cast happens only after all three views were found. A wrong root type therefore
      // surfaces as ClassCastException, not as a missing view.
      return new ShowPreviewBinding((ConstraintLayout) rootView, image, secondaryTitle, title);
    }
    // Builds the message from the id left by the failed lookup, for example "...:id/title" when
    // only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
