/*
 * Wraps the root of the rail layout as a view binding, keeping only that ConstraintLayout and no
 * child views. Inflating without a parent gives a detached root. Inflating with a parent borrows
 * its layout params and adds the view only when asked. bind casts whatever view it is given.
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
 * A rail. ListWidget (and RailBinding) look up its views (sectionTitle, viewMoreItems,
 * itemsRecyclerView, shimmer, noItemsContainer, btLoadMore) themselves.
 */
public final class ComponentRailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ComponentRailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRailBinding bind(@NonNull View rootView) {
    return new ComponentRailBinding((ConstraintLayout) rootView);
  }
}
