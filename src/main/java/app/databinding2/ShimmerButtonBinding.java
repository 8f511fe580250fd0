/*
 * Wraps the ConstraintLayout root of R.layout.shimmer_button and exposes nothing else; bind does
 * no child lookups, so it cannot fail on missing views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * A list component of detail list cards. ListWidget looks up its views (sectionTitle, itemsRecyclerView,
 * shimmer, noItemsContainer, btLoadMore) itself.
 */
public final class ShimmerButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Keeps just the root, since there are no child fields to fill.
   */
  public ShimmerButtonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the root cast can fail, with ClassCastException when the given view is not a
   * ConstraintLayout; any children are left for other code to find.
   */
  @NonNull
  public static ShimmerButtonBinding bind(@NonNull View rootView) {
    return new ShimmerButtonBinding((ConstraintLayout) rootView);
  }
}
