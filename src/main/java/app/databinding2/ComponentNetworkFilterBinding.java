/*
 * Gives typed access to the three child views of one component_network_filter item under its
 * RelativeLayout root. The inflate overloads inflate the layout and call bind. bind looks up line,
 * networkLogo and networkName in that order and builds the binding from them. If any lookup fails,
 * bind stops and throws with the id of the first one missing.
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
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * A network in the network filter: its logo or name, and the line under the selected one.
 */
public final class ComponentNetworkFilterBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the item layout must keep that type at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final TextView networkName;

  public ComponentNetworkFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull View line,
      @NonNull ImageView networkLogo,
      @NonNull TextView networkName) {
    this.rootView = rootView;
    this.line = line;
    this.networkLogo = networkLogo;
    this.networkName = networkName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentNetworkFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentNetworkFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation. addView below attaches only when asked, and a null parent
    // then throws.
    View root = inflater.inflate(R.layout.component_network_filter, parent, false);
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
  public static ComponentNetworkFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id first. If line and networkName were both absent, only line is
      // named, because the block is left at the first miss.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }
      id = R.id.networkLogo;
      ImageView networkLogo = rootView.findViewById(id);
      if (networkLogo == null) {
        break missingId;
      }
      id = R.id.networkName;
      TextView networkName = rootView.findViewById(id);
      if (networkName == null) {
        break missingId;
      }
      // Casts only after all three views were found, so a wrong root type shows up as
      // ClassCastException.
      return new ComponentNetworkFilterBinding((RelativeLayout) rootView, line, networkLogo, networkName);
    }
    // The message uses the id left by the failed lookup, in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
