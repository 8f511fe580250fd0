/*
 * Gives typed access to the close button of the component_modal_page_header layout. Either inflate
 * overload inflates the layout and calls bind. bind finds the button by id under the
 * ConstraintLayout root and stores both, throwing if the button is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The header of a modal page: its close button.
 */
public final class ComponentModalPageHeaderBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so the header layout must keep a ConstraintLayout at
   * its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  public ComponentModalPageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentModalPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentModalPageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout params. Adding to it happens next, and only for
    // attachToParent true with a non-null parent.
    View root = inflater.inflate(R.layout.component_modal_page_header, parent, false);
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
  public static ComponentModalPageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the exception after the block names closeButton when it is
      // missing.
      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }
      return new ComponentModalPageHeaderBinding((ConstraintLayout) rootView, closeButton);
    }
    // Only reachable with closeButton absent. The message then ends in "...:id/closeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
