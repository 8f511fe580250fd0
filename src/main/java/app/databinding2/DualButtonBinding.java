package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.diy.watcher.R;

/**
 * The two buttons of the welcome screen (grid_layout): link a TV provider, and maybe later.
 */
public final class DualButtonBinding {
  @NonNull
  public final Button firstButton;
  
  @NonNull
  public final Button secondButton;
  
  /**
   * apply is stored as firstButton and cancel as secondButton.
   */
  public DualButtonBinding(@NonNull View rootView, @NonNull Button apply, @NonNull Button cancel) {
    this.firstButton = apply;
    this.secondButton = cancel;
  }

  /**
   * Looks up both buttons under rootView; a missing one throws a NullPointerException naming its
   * id.
   */
  @NonNull
  public static DualButtonBinding bind(@NonNull View rootView) {
    int id = R.id.linkTv;
    Button linkTv = rootView.findViewById(id);
    if (linkTv != null) {
      id = R.id.maybeLater;
      Button maybeLater = rootView.findViewById(id);
      if (maybeLater != null) {
        return new DualButtonBinding(rootView, linkTv, maybeLater);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
