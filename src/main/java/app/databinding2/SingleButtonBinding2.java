/*
 * Keeps one Button; only button is stored, not the root argument.
 */
package app.databinding2;

import android.widget.Button;

import androidx.annotation.NonNull;

public final class SingleButtonBinding2 {
  @NonNull
  public final Button button;

  public SingleButtonBinding2(@NonNull Button rootView, @NonNull Button button) {
    this.button = button;
  }
}
