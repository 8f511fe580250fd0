/*
 * Binds the about screen's layout to typed fields. inflate turns the layout resource into a view
 * tree and hands its root to bind, which finds each required child by id, checks it and builds the
 * object; the constructor only stores what it is given. Callers keep the instance and reach the
 * views through its fields, with getRoot supplying the view to set as the screen's content.
 */
package app.core.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The about screen: its toolbar, the list of links and the container an error view is put in.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout, so a layout whose root is another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aboutErrorOverlayContainer;

  @NonNull
  public final RecyclerView aboutLinksRecyclerView;

  @NonNull
  public final Toolbar aboutModalToolbar;

  public ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout aboutErrorOverlayContainer,
      @NonNull RecyclerView aboutLinksRecyclerView,
      @NonNull Toolbar aboutModalToolbar) {
    this.rootView = rootView;
    this.aboutErrorOverlayContainer = aboutErrorOverlayContainer;
    this.aboutLinksRecyclerView = aboutLinksRecyclerView;
    this.aboutModalToolbar = aboutModalToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so those attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for its LayoutParams, and false keeps the inflater from attaching;
    // attaching is done below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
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
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found; the first absent view in this order is the one reported.
      id = R.id.aboutErrorOverlayContainer;
      FrameLayout aboutErrorOverlayContainer = rootView.findViewById(id);
      if (aboutErrorOverlayContainer == null) {
        break missingId;
      }
      id = R.id.aboutLinksRecyclerView;
      RecyclerView aboutLinksRecyclerView = rootView.findViewById(id);
      if (aboutLinksRecyclerView == null) {
        break missingId;
      }
      id = R.id.aboutModalToolbar;
      Toolbar aboutModalToolbar = rootView.findViewById(id);
      if (aboutModalToolbar == null) {
        break missingId;
      }
      return new ActivityAboutBinding((LinearLayout) rootView, aboutErrorOverlayContainer, aboutLinksRecyclerView, aboutModalToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
