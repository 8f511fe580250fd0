/*
 * Gives typed access to the four child views of the secondary_list_widget card. The inflate
 * overloads build the tree and hand its root to bind. bind resolves headline, image, overline and
 * underline by id, in that order, and passes them to the constructor. The result is a set of final
 * fields that stay fixed for the life of the instance.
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
 * The secondary list card: image, overline, headline and underline.
 */
public final class SecondaryListWidgetBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so a layout whose top view is not a ConstraintLayout
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView overline;

  @NonNull
  public final TextView underline;

  public SecondaryListWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headline,
      @NonNull ImageView image,
      @NonNull TextView overline,
      @NonNull TextView underline) {
    this.rootView = rootView;
    this.headline = headline;
    this.image = image;
    this.overline = overline;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryListWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens in the next step, and only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.secondary_list_widget, parent, false);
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
  public static SecondaryListWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. If both image and underline were absent, only image would
      // be named, because the block is left before underline is ever searched.
      id = R.id.headline;
      TextView headline = rootView.findViewById(id);
      if (headline == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.overline;
      TextView overline = rootView.findViewById(id);
      if (overline == null) {
        break missingId;
      }
      id = R.id.underline;
      TextView underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }
      return new SecondaryListWidgetBinding((ConstraintLayout) rootView, headline, image, overline, underline);
    }
    // id still holds the value from the lookup that failed. Its resource name, in the
    // "package:id/entry" form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
