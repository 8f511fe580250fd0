package app.databinding2;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.tve.ui.components.views.player.ATVEPlayerErrorView;

public final class PlayerErrorBinding {
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final Button actionButton;
  
  @NonNull
  public final TextView messageText;
  
  /**
   * Fields are named differently from their arguments: titleText gets messageText, actionButton
   * gets ok, and messageText gets subtitleText.
   */
  public PlayerErrorBinding(@NonNull ATVEPlayerErrorView rootView, @NonNull ImageView imageView,
      @NonNull Button logOut, @NonNull TextView messageText, @Nullable Button ok,
      @NonNull TextView subtitleText) {
    this.titleText = messageText;
    this.actionButton = ok;
    this.messageText = subtitleText;
  }
}
