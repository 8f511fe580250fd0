/*
 * Holds a LinearLayout root and an icon ImageView. Both come from the caller and are kept as
 * passed, with no lookup done here.
 */
package app.databinding2;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearImageBinding {
  @NonNull
  public final LinearLayout rootLayout;
  
  @NonNull
  public final ImageView iconImage;
  
  public LinearImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
  }
}
