/*
 * Binds the app info layout's four text views to typed fields, so a screen can fill them without
 * searching by id. inflate builds the view tree from the layout and passes its root to bind, which
 * checks and collects the views; getRoot gives the view to show.
 */
package app.core.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The app info screen: app version, build number, device and OS version.
 */
public final class ActivityAppInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView buildNumber;

  @NonNull
  public final TextView device;

  @NonNull
  public final TextView osVersion;

  public ActivityAppInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersion,
      @NonNull TextView buildNumber,
      @NonNull TextView device,
      @NonNull TextView osVersion) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.buildNumber = buildNumber;
    this.device = device;
    this.osVersion = osVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the root take LayoutParams from that
    // parent while leaving it unattached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_app_info, parent, false);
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
  public static ActivityAppInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if buildNumber is absent, id still holds R.id.buildNumber when the block is left,
      // and the message reads "Missing required view with ID: " followed by the full resource
      // name, package:id/buildNumber.
      id = R.id.appVersion;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }
      id = R.id.buildNumber;
      TextView buildNumber = rootView.findViewById(id);
      if (buildNumber == null) {
        break missingId;
      }
      id = R.id.device;
      TextView device = rootView.findViewById(id);
      if (device == null) {
        break missingId;
      }
      id = R.id.osVersion;
      TextView osVersion = rootView.findViewById(id);
      if (osVersion == null) {
        break missingId;
      }
      return new ActivityAppInfoBinding((LinearLayout) rootView, appVersion, buildNumber, device, osVersion);
    }
    // Reached only by a break, since the block's normal end is the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
