/*
 * Holds typed references to the two views of the network_circle_widget layout, an ImageView and a
 * TextView under a LinearLayout root. inflate creates the layout and passes its root to bind. bind
 * looks up both views by id and returns a binding only when both exist.
 */
package media.app.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * A network shown as a round logo with its name.
 */
public final class NetworkCircleWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final TextView titleHolder;

  public NetworkCircleWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageHolder,
      @NonNull TextView titleHolder) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
    this.titleHolder = titleHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkCircleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkCircleWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When parent is given, it supplies layout params for the root. Attaching happens in the next
    // step, so inflate returns the new root and not parent.
    View root = inflater.inflate(R.layout.network_circle_widget, parent, false);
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
  public static NetworkCircleWidgetBinding bind(@NonNull View rootView) {
    // id holds the last id tried, which is the one the exception message names after a break.
    int id;
    missingId: {
      id = R.id.imageHolder;
      ImageView imageHolder = rootView.findViewById(id);
      if (imageHolder == null) {
        break missingId;
      }
      id = R.id.titleHolder;
      TextView titleHolder = rootView.findViewById(id);
      if (titleHolder == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if rootView is not a LinearLayout, even when both
      // children are found.
      return new NetworkCircleWidgetBinding((LinearLayout) rootView, imageHolder, titleHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
