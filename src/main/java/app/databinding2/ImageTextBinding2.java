/*
 * Holds a ConstraintLayout root, a required text label and two images that may be absent.
 */
package app.databinding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding2 {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @Nullable
  public final ImageView firstImage;
  
  @Nullable
  public final ImageView secondImage;
  
  @NonNull
  public final TextView label;
  
  /**
   * account becomes firstImage and close becomes secondImage. Either may be null, so callers need
   * a null check before using them.
   */
  public ImageTextBinding2(@NonNull ConstraintLayout rootView, @Nullable ImageView account,
      @Nullable ImageView close, @NonNull TextView label) {
    this.rootLayout = rootView;
    this.firstImage = account;
    this.secondImage = close;
    this.label = label;
  }
}
