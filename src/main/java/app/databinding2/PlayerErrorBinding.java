package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.diy.watcher.R;

/**
 * The title, message and retry button of the player error view.
 */
public final class PlayerErrorBinding {
  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button errorRetry;

  public PlayerErrorBinding(@NonNull TextView errorTitle, @NonNull TextView errorMessage,
      @NonNull Button errorRetry) {
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
    this.errorRetry = errorRetry;
  }

  /**
   * Looks up the three views under rootView; a missing one throws a NullPointerException naming
   * its id.
   */
  @NonNull
  public static PlayerErrorBinding bind(@NonNull View rootView) {
    int id = R.id.error_title;
    TextView errorTitle = rootView.findViewById(id);
    if (errorTitle != null) {
      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage != null) {
        id = R.id.error_retry;
        Button errorRetry = rootView.findViewById(id);
        if (errorRetry != null) {
          return new PlayerErrorBinding(errorTitle, errorMessage, errorRetry);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
