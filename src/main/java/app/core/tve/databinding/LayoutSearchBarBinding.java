/*
 * Gives typed access to the two child views of the layout_search_bar layout, so callers reach the
 * clear icon and the text field without doing their own lookups. Each inflate overload builds the
 * view tree and passes its root to bind. bind finds each child by id and builds the instance. bind
 * can also wrap a tree that was inflated elsewhere, as long as that tree holds the same ids.
 */
package app.core.tve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The search bar: its text field and the clear button.
 */
public final class LayoutSearchBarBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final AppCompatEditText searchTextView;

  public LayoutSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose,
      @NonNull AppCompatEditText searchTextView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from any container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below. parent still
    // supplies layout params, and it must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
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
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break out of the block leaves id naming the view
      // that was not found. For example, with imgClose absent, the message below names the
      // imgClose resource.
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }
      id = R.id.searchTextView;
      AppCompatEditText searchTextView = rootView.findViewById(id);
      if (searchTextView == null) {
        break missingId;
      }
      return new LayoutSearchBarBinding((ConstraintLayout) rootView, imgClose, searchTextView);
    }
    // getResourceName gives the "package:type/entry" form, so the message ends in something like
    // "...:id/searchTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
