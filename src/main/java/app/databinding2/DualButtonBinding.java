package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

public final class DualButtonBinding {
  @NonNull
  public final Button button;
  
  @NonNull
  public final Button button2;
  
  /**
   * apply is stored as button and cancel as button2.
   */
  public DualButtonBinding(@NonNull View rootView, @NonNull Button apply, @NonNull Button cancel) {
    this.button = apply;
    this.button2 = cancel;
  }
}
