/*
 * Maps the views of R.layout.grid_layout to final fields. Both inflate overloads build the tree
 * and hand its root to bind, which looks up each required child in a fixed order and passes them
 * to the constructor. bind also works on a tree that was inflated elsewhere.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The welcome screen: title, the grid of network icons and the footer text; its two buttons are
 * bound by DualButtonBinding.
 */
public final class GridLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed so the root can be reached as a field as well as through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView bodyFooter;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final TextView onboardingNetworkTitle;

  public GridLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyFooter,
      @NonNull GridLayout grid,
      @NonNull TextView onboardingNetworkTitle) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.bodyFooter = bodyFooter;
    this.grid = grid;
    this.onboardingNetworkTitle = onboardingNetworkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to give the root matching LayoutParams; addView does the
   * attaching when attachToParent is true, and that branch needs a non-null parent.
   */
  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_layout, parent, false);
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
  public static GridLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a break names the first missing view: if bodyFooter is
    // found and grid is not, the message is built from R.id.grid.
    int id;
    missingId: {
      id = R.id.bodyFooter;
      TextView bodyFooter = rootView.findViewById(id);
      if (bodyFooter == null) {
        break missingId;
      }
      id = R.id.grid;
      GridLayout grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }
      id = R.id.onboardingNetworkTitle;
      TextView onboardingNetworkTitle = rootView.findViewById(id);
      if (onboardingNetworkTitle == null) {
        break missingId;
      }
      return new GridLayoutBinding((ConstraintLayout) rootView, bodyFooter, grid, onboardingNetworkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
