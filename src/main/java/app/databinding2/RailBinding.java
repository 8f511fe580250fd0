/*
 * Inflates a rail layout and checks that its item list, section title, loading shimmer and
 * view-more button exist. inflate inflates detached and attaches only when asked. It then looks up
 * the four children in a fixed order, throwing a NullPointerException that names the first missing
 * id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavo.tve.ui.components.views.contentgrid.RailLoadingShimmer;
import com.diy.watcher.R;

public final class RailBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only rootView is stored. inflate checks the four children, but they stay reachable only
   * through the root's view tree.
   */
  public RailBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemsRecycler,
      @Nullable TextView section, @NonNull RailLoadingShimmer shimmer,
      @Nullable Button item) {
    this.rootLayout = rootView;
  }


  @NonNull
  public static RailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_rail, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // id is reused for each lookup, so the error message names whichever id failed.
    int id;

    id = R.id.itemsRecyclerView;
    RecyclerView itemsRecycler = root.findViewById(id);
    if (itemsRecycler == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.sectionTitle;
    TextView section = root.findViewById(id);
    if (section == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.shimmer;
    RailLoadingShimmer shimmer = root.findViewById(id);
    if (shimmer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    id = R.id.viewMoreItems;
    Button item = root.findViewById(id);
    if (item == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // Throws a ClassCastException if the inflated root is not a ConstraintLayout.
    return new RailBinding((ConstraintLayout) root, itemsRecycler, section, shimmer, item);
  }
}
