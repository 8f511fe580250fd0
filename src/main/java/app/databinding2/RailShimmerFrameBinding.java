/*
 * Keeps the ConstraintLayout root of a rail that adds a frame alongside its recycler and loading
 * shimmer.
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

public final class RailShimmerFrameBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  /**
   * Only rootView is stored. The recycler, frame, section title, shimmer and button are taken but
   * not kept.
   */
  public RailShimmerFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemsRecycler, @NonNull FrameLayout frame,
      @Nullable TextView section, @NonNull RailLoadingShimmer shimmer,
      @Nullable Button item) {
    this.rootLayout = rootView;
  }
}
