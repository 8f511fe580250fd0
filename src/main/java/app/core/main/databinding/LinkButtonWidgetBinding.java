/*
 * Binds the link menu item's layout, a FrameLayout holding one title text, so callers set the
 * title through titleText. inflate creates the tree and bind checks it and builds the instance.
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
 * A link menu item with its title.
 */
public final class LinkButtonWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once built through bind, which refuses a tree without it.
   */
  @NonNull
  public final TextView titleText;

  public LinkButtonWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkButtonWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkButtonWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at the addView call below, so a parent is
    // needed in that case.
    View root = inflater.inflate(R.layout.link_button_widget, parent, false);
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
  public static LinkButtonWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      // The cast requires the root to be a FrameLayout; any other root gives a ClassCastException
      // rather than the missing-view error.
      return new LinkButtonWidgetBinding((FrameLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
