/*
 * Wraps the root of the primary poster list layout so it can be inflated or bound as a view
 * binding. The binding keeps only that root ConstraintLayout and no child views. Both inflate
 * overloads end in bind, so the same cast applies however the binding is made.
 */
package com.diy.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * A list of primary posters. ListWidget looks up its views (sectionTitle, itemsRecyclerView,
 * shimmer, noItemsContainer, btLoadMore) itself.
 */
public final class ComponentPosterPrimaryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ComponentPosterPrimaryListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPosterPrimaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPosterPrimaryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here lets the inflated root take layout params from it, while false keeps it
    // detached until the step below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.component_poster_primary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPosterPrimaryListBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ComponentPosterPrimaryListBinding((ConstraintLayout) rootView);
  }
}
