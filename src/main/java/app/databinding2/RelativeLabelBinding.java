/*
 * Holds a RelativeLayout root and its TextView label. Both come from the caller and are kept as
 * passed, with no lookup.
 */
package app.databinding2;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RelativeLabelBinding {
  @NonNull
  public final RelativeLayout rootLayout;
  
  @NonNull
  public final TextView label;
  
  public RelativeLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView label) {
    this.rootLayout = rootView;
    this.label = label;
  }
}
