/*
 * Binds the coordinator layout, whose CoordinatorLayout root has among its descendants an
 * AppBarLayout, a FrameLayout for fragments, an included modal header, a SearchBar and an error
 * TextView. bind resolves all five, wraps the header in ComponentModalPageHeaderBinding, and
 * throws naming the first id not found.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.google.android.material.appbar.AppBarLayout;
import com.veltavo.tve.ui.components.views.component.SearchBar;

/**
 * The search screen: a collapsing bar with the modal header and the search bar, the error text
 * and the container of the result page.
 */
public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView, set from it in the constructor, so the root is reachable
   * both here and through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ComponentModalPageHeaderBinding modalToolbar;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView searchErrorText;

  public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull FrameLayout fragmentContainer,
      @NonNull ComponentModalPageHeaderBinding modalToolbar,
      @NonNull SearchBar searchBar,
      @NonNull TextView searchErrorText) {
    this.rootView = rootView;
    // Both fields point at the one CoordinatorLayout; no separate view is looked up for
    // rootLayout.
    this.rootLayout = rootView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.modalToolbar = modalToolbar;
    this.searchBar = searchBar;
    this.searchErrorText = searchErrorText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator, parent, false);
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
  public static CoordinatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The layout id is fragment_container while the field is fragmentContainer. Renaming the id
      // in the layout means changing this lookup too.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.modalToolbar;
      View modalToolbarView = rootView.findViewById(id);
      if (modalToolbarView == null) {
        break missingId;
      }
      // The header is an included layout, so its own binding resolves its children. That bind runs
      // only after the null check above.
      ComponentModalPageHeaderBinding modalToolbar = ComponentModalPageHeaderBinding.bind(modalToolbarView);
      id = R.id.searchBar;
      // SearchBar is a custom view type. A view with this id but another class fails this
      // assignment with ClassCastException.
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.searchErrorText;
      TextView searchErrorText = rootView.findViewById(id);
      if (searchErrorText == null) {
        break missingId;
      }
      // The root cast runs only after every child has been found. It throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new CoordinatorBinding((CoordinatorLayout) rootView, appBar, fragmentContainer, modalToolbar, searchBar, searchErrorText);
    }
    // Reached only through a break, with id still holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
