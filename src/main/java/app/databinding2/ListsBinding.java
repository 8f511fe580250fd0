package app.databinding2;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListsBinding {
  @NonNull
  public final LinearLayout rootLayout;
  
  @NonNull
  public final RecyclerView firstRecycler;
  
  @NonNull
  public final RecyclerView secondRecycler;
  
  @NonNull
  public final SingleButtonBinding2 buttonBinding;
  
  /**
   * genreRecycler becomes firstRecycler and networkRecycler becomes secondRecycler. The button
   * arrives wrapped in its own binding.
   */
  public ListsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView genreRecycler,
      @NonNull RecyclerView networkRecycler,
      @NonNull SingleButtonBinding2 buttonBinding) {
    this.rootLayout = rootView;
    this.firstRecycler = genreRecycler;
    this.secondRecycler = networkRecycler;
    this.buttonBinding = buttonBinding;
  }
}
