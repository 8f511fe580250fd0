/*
 * Holds a LinearLayout root with an icon ImageView and a TextView label. All three are passed in
 * by the caller and stored as given, with no view lookup.
 */
package app.databinding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ImageLabelBinding {
  @NonNull
  public final LinearLayout rootLayout;
  
  @NonNull
  public final ImageView iconImage;
  
  @NonNull
  public final TextView label;
  
  public ImageLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView label) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.label = label;
  }
}
