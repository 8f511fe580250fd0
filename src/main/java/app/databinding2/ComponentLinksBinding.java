/*
 * Wraps the component_links layout, whose only view is a RecyclerView. That view serves as both
 * the root and the linksRecyclerView field. The inflate overloads inflate it and call bind. Unlike
 * the other bindings, bind does no lookup, so it never raises a missing-view exception.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * A horizontal list of links or labels; the layout is the RecyclerView itself.
 */
public final class ComponentLinksBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Always the same object as rootView, because bind passes the one view for both arguments.
   */
  @NonNull
  public final RecyclerView linksRecyclerView;

  public ComponentLinksBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView linksRecyclerView) {
    this.rootView = rootView;
    this.linksRecyclerView = linksRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root joins parent only through addView when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLinksBinding bind(@NonNull View rootView) {
    // No findViewById and no null check. A root that is not a RecyclerView fails here with
    // ClassCastException.
    return new ComponentLinksBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
