/*
 * Holds a LinearLayout root and its TextView label. Both come from the caller and are kept as
 * passed, with no lookup.
 */
package app.databinding2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearLabelBinding {
  @NonNull
  public final LinearLayout rootLayout;
  
  @NonNull
  public final TextView label;
  
  public LinearLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootLayout = rootView;
    this.label = label;
  }
}
