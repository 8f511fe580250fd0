/*
 * Holds two TextViews. The title argument becomes firstText, and nothing is looked up here.
 */
package app.databinding2;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextPairBinding2 {
  @NonNull
  public final TextView firstText;
  
  @NonNull
  public final TextView secondText;
  
  public TextPairBinding2(@NonNull TextView title, @NonNull TextView secondText) {
    this.firstText = title;
    this.secondText = secondText;
  }
}
