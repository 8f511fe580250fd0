/*
 * Pairs a FrameLayout root with a RecyclerView for item lists. Both come from the caller and are
 * kept as given, with no lookup.
 */
package app.databinding2;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
  @NonNull
  public final FrameLayout rootLayout;
  
  @NonNull
  public final RecyclerView itemsRecycler;
  
  public FrameRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemsRecycler) {
    this.rootLayout = rootView;
    this.itemsRecycler = itemsRecycler;
  }
}
