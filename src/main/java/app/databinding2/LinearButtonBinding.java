/*
 * Keeps a LinearLayout root and its action button.
 */
package app.databinding2;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearButtonBinding {
  @NonNull
  public final LinearLayout rootLayout;
  
  @NonNull
  public final Button actionButton;
  
  /**
   * Only rootView and okButton are stored, the latter as actionButton. The title, inner layout and
   * publisher text arguments are not kept.
   */
  public LinearButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout publisherName, @NonNull TextView publisherName1,
      @NonNull Button okButton) {
    this.rootLayout = rootView;
    this.actionButton = okButton;
  }
}
