/*
 * Binds the flattened content grid layout's root and named child views to typed fields. The
 * inflate methods inflate the layout and hand its root to bind, which finds each view by id and
 * passes them to the constructor, so the fields are set once and never change. A binding can be
 * built only when every listed view exists and the root is a ConstraintLayout.
 */
package com.diy.watcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.veltavo.tve.ui.components.views.component.PosterSecondaryListWidget;

/**
 * A grid of six show posters in one weighted row, under the section title.
 */
public final class ComponentFlattenedContentGridBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of another type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PosterSecondaryListWidget fifthShow;

  @NonNull
  public final PosterSecondaryListWidget firstShow;

  @NonNull
  public final LinearLayout flattenedLayout;

  @NonNull
  public final PosterSecondaryListWidget fourthShow;

  @NonNull
  public final PosterSecondaryListWidget lastShow;

  @NonNull
  public final PosterSecondaryListWidget secondShow;

  @NonNull
  public final PosterSecondaryListWidget thirdShow;

  /**
   * Six arguments share one type, so bind must pass them in this exact order; swapped arguments
   * would still compile but fill the wrong fields.
   */
  public ComponentFlattenedContentGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull PosterSecondaryListWidget fifthShow,
      @NonNull PosterSecondaryListWidget firstShow,
      @NonNull LinearLayout flattenedLayout,
      @NonNull PosterSecondaryListWidget fourthShow,
      @NonNull PosterSecondaryListWidget lastShow,
      @NonNull PosterSecondaryListWidget secondShow,
      @NonNull PosterSecondaryListWidget thirdShow) {
    this.rootView = rootView;
    this.fifthShow = fifthShow;
    this.firstShow = firstShow;
    this.flattenedLayout = flattenedLayout;
    this.fourthShow = fourthShow;
    this.lastShow = lastShow;
    this.secondShow = secondShow;
    this.thirdShow = thirdShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFlattenedContentGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFlattenedContentGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, not the parent, and still uses
    // the parent to build layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.component_flattened_content_grid, parent, false);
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
  public static ComponentFlattenedContentGridBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Any missing view breaks out of this block to the throw below; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.fifthShow;
      PosterSecondaryListWidget fifthShow = rootView.findViewById(id);
      if (fifthShow == null) {
        break missingId;
      }
      id = R.id.firstShow;
      PosterSecondaryListWidget firstShow = rootView.findViewById(id);
      if (firstShow == null) {
        break missingId;
      }
      id = R.id.flattenedLayout;
      LinearLayout flattenedLayout = rootView.findViewById(id);
      if (flattenedLayout == null) {
        break missingId;
      }
      id = R.id.fourthShow;
      PosterSecondaryListWidget fourthShow = rootView.findViewById(id);
      if (fourthShow == null) {
        break missingId;
      }
      id = R.id.lastShow;
      PosterSecondaryListWidget lastShow = rootView.findViewById(id);
      if (lastShow == null) {
        break missingId;
      }
      id = R.id.secondShow;
      PosterSecondaryListWidget secondShow = rootView.findViewById(id);
      if (secondShow == null) {
        break missingId;
      }
      id = R.id.thirdShow;
      PosterSecondaryListWidget thirdShow = rootView.findViewById(id);
      if (thirdShow == null) {
        break missingId;
      }
      return new ComponentFlattenedContentGridBinding((ConstraintLayout) rootView, fifthShow, firstShow, flattenedLayout, fourthShow, lastShow, secondShow, thirdShow);
    }
    // Turns the id into its full resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
