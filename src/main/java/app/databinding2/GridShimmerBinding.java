/*
 * Keeps the ConstraintLayout root of a grid that shows a loading shimmer.
 */
package app.databinding2;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavo.tve.ui.components.views.contentgrid.RailLoadingShimmer;

public final class GridShimmerBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  public GridShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRecycler, @NonNull FrameLayout frame,
      @Nullable TextView first, @NonNull RailLoadingShimmer shimmer,
      @Nullable Button second) {
    // Only rootView is stored. The recycler, frame, texts, shimmer and button arguments are taken
    // but not kept.
    this.rootLayout = rootView;
  }
}
