/*
 * Maps R.layout.component_tabbed_page_tabs_layout_container to a RelativeLayout root and its
 * TabLayout. The single lookup in bind decides success: without a view under
 * R.id.tabbedPageTabsContainerTabLayout, no binding is made.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The tabs of a tabbed page.
 */
public final class TabsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same RelativeLayout as rootView, given a second public name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Found under R.id.tabbedPageTabsContainerTabLayout; a view there that is not a TabLayout throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TabLayout tabLayout;

  public TabsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only for LayoutParams and attaches through addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_tabbed_page_tabs_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view of the layout under rootView; a required view that is missing throws
   * a NullPointerException naming its id.
   */
  @NonNull
  public static TabsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabbedPageTabsContainerTabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }
      // The root cast needs a RelativeLayout; a ConstraintLayout or any other root throws
      // ClassCastException.
      return new TabsLayoutBinding((RelativeLayout) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
