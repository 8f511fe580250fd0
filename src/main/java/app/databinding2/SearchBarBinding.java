/*
 * Holds a ConstraintLayout search bar with a required icon and a text input that may be absent.
 */
package app.databinding2;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBarBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final ImageView iconImage;
  
  @Nullable
  public final AppCompatEditText searchInput;
  
  /**
   * The second image, icon, is not stored. searchInput may be null, so check it before reading its
   * text.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @Nullable ImageView icon, @Nullable AppCompatEditText searchInput) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.searchInput = searchInput;
  }
}
