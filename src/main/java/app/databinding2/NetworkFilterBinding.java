/*
 * Inflates the network filter row and binds its divider line, logo and name. inflate always
 * inflates detached and attaches to parent only when asked. It then looks up each child by id and
 * throws a NullPointerException naming the first missing id. Because attaching happens before
 * these checks, a failed lookup can leave the row already added to parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.diy.watcher.R;

public final class NetworkFilterBinding {
  @NonNull
  public final RelativeLayout rootLayout;
  
  @NonNull
  public final View line;
  
  @NonNull
  public final ImageView networkLogo;
  
  @NonNull
  public final TextView networkName;
  
  public NetworkFilterBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ImageView networkLogo, @NonNull TextView networkName) {
    this.rootLayout = rootView;
    this.line = line;
    this.networkLogo = networkLogo;
    this.networkName = networkName;
  }
  
  
  @NonNull
  public static NetworkFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attaching is done just below, so the
    // returned view is the row itself rather than the parent.
    final View root = inflater.inflate(R.layout.component_network_filter, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    final int id;
    final View line;
    id = R.id.line;
    line = root.findViewById(id);
    if (line == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    final int networkLogo;
    networkLogo = R.id.networkLogo;
    final ImageView networkLogo_;
    networkLogo_ = root.findViewById(networkLogo);
    if (networkLogo_ == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(networkLogo)));
    }
    final int networkName;
    networkName = R.id.networkName;
    final TextView networkName_;
    networkName_ = root.findViewById(networkName);
    if (networkName_ == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(networkName)));
    }


    // Throws a ClassCastException if the layout's root is not a RelativeLayout.
    return
        new NetworkFilterBinding((RelativeLayout) root, line, networkLogo_, networkName_);
  }

}
