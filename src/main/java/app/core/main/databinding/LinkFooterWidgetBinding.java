/*
 * Binds the link menu footer, a FrameLayout with one appVersion text view, so the caller can show
 * the version. inflate builds the layout and passes its root to bind, which checks for the text
 * view and returns the binding.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The link menu footer with the app version.
 */
public final class LinkFooterWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * R.id.appVersion is the same id resource that ActivityAppInfoBinding looks up, since ids are
   * shared across layouts; each binding searches only its own tree.
   */
  @NonNull
  public final TextView appVersion;

  public LinkFooterWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appVersion) {
    this.rootView = rootView;
    this.appVersion = appVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkFooterWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkFooterWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_footer_widget, parent, false);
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
  public static LinkFooterWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // One lookup, so the only missing-view error this method raises names appVersion.
      id = R.id.appVersion;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }
      return new LinkFooterWidgetBinding((FrameLayout) rootView, appVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
