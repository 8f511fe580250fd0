/*
 * Binds the link menu item that shows the advertising device id: a FrameLayout root and the text
 * view adDeviceId that receives it. inflate builds the tree and calls bind, which checks for that
 * view before building the instance.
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
 * The link menu item that shows the advertising device id.
 */
public final class LinkDeviceWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The text view meant for the id; bind guarantees it exists.
   */
  @NonNull
  public final TextView adDeviceId;

  public LinkDeviceWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adDeviceId) {
    this.rootView = rootView;
    this.adDeviceId = adDeviceId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDeviceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkDeviceWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When parent is non-null the root gets LayoutParams suited to it; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.link_device_widget, parent, false);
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
  public static LinkDeviceWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adDeviceId;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth.
      TextView adDeviceId = rootView.findViewById(id);
      if (adDeviceId == null) {
        break missingId;
      }
      return new LinkDeviceWidgetBinding((FrameLayout) rootView, adDeviceId);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
