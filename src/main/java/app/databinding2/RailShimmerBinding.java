/*
 * Keeps the ConstraintLayout root of a rail that shows a loading shimmer.
 */
package app.databinding2;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavo.tve.ui.components.views.contentgrid.RailLoadingShimmer;

public final class RailShimmerBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  /**
   * Only rootView is stored. The recycler, section title, shimmer and button arguments are
   * accepted but not kept by this binding.
   */
  public RailShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRecycler, @Nullable TextView section,
      @NonNull RailLoadingShimmer shimmer, @Nullable Button item) {
    this.rootLayout = rootView;
  }
}
