/*
 * Wraps a CardView that holds an image and a video progress bar. bind casts the given root, then
 * finds both children by id in order. It throws a NullPointerException naming the first id it
 * cannot find, so a returned binding has both views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.blueshift.R;
import com.veltavo.tve.presentation.views.VideoProgressBar;

public final class CardProgressBinding {
  @NonNull
  public final ImageView imageView;
  
  @NonNull
  public final VideoProgressBar progressBar;
  
  public CardProgressBinding(@NonNull CardView rootView, @NonNull CardView cardLayout,
      @NonNull ImageView imageView, @NonNull VideoProgressBar progressBar) {
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static CardProgressBinding bind(@NonNull View rootView) {

    // A root that is not a CardView fails here with a ClassCastException, before any lookup runs.
    final CardView cardLayout = (CardView) rootView;
    int id;
    final ImageView imageView;
    id = R.id.image;
    imageView = rootView.findViewById(id);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    final VideoProgressBar videoProgressBar;
    id = com.diy.watcher.R.id.videoProgressBar;
    videoProgressBar = rootView.findViewById(id);
    if (videoProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The CardView is passed twice, as root and as card layout; the constructor keeps neither.
    return new CardProgressBinding(cardLayout, cardLayout, imageView, videoProgressBar);
  }
}
