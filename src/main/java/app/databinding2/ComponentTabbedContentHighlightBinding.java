/*
 * Binds component_tabbed_content_highlight: inflate builds the root, and bind resolves the error
 * overlay, item list, labels layout and section title. It wraps the two included layouts in
 * TveErrorOverlayBinding and ComponentLinksBinding. All four are required, so a successful bind
 * leaves no null fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * Tabbed content: section title, the labels to pick from, the items and the error overlay.
 */
public final class ComponentTabbedContentHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required here. bind throws when the layout lacks errorOverlay, where the detail schedule
   * binding would store null instead.
   */
  @NonNull
  public final TveErrorOverlayBinding errorOverlay;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final ComponentLinksBinding labelsRecyclerView;

  @NonNull
  public final TextView sectionTitle;

  public ComponentTabbedContentHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TveErrorOverlayBinding errorOverlay,
      @NonNull RecyclerView itemsRecyclerView,
      @NonNull ComponentLinksBinding labelsRecyclerView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.errorOverlay = errorOverlay;
    this.itemsRecyclerView = itemsRecyclerView;
    this.labelsRecyclerView = labelsRecyclerView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTabbedContentHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTabbedContentHighlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_tabbed_content_highlight, parent, false);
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
  public static ComponentTabbedContentHighlightBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup. Whichever check breaks out of missingId
    // therefore leaves the right id for the exception.
    int id;
    missingId: {
      id = R.id.errorOverlay;
      View errorOverlayView = rootView.findViewById(id);
      // This check runs before TveErrorOverlayBinding.bind, so that bind is only ever called with
      // a view that was found.
      if (errorOverlayView == null) {
        break missingId;
      }
      TveErrorOverlayBinding errorOverlay = TveErrorOverlayBinding.bind(errorOverlayView);
      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = rootView.findViewById(id);
      // The order of checks decides which id is reported. With both the list and the labels
      // missing, only itemsRecyclerView is named.
      if (itemsRecyclerView == null) {
        break missingId;
      }
      id = R.id.labelsRecyclerView;
      View labelsRecyclerViewView = rootView.findViewById(id);
      if (labelsRecyclerViewView == null) {
        break missingId;
      }
      ComponentLinksBinding labelsRecyclerView = ComponentLinksBinding.bind(labelsRecyclerViewView);
      id = R.id.sectionTitle;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }
      return new ComponentTabbedContentHighlightBinding((ConstraintLayout) rootView, errorOverlay, itemsRecyclerView, labelsRecyclerView, sectionTitle);
    }
    // Reached only through a break. The message names the single view that failed, in its full
    // resource name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
