/*
 * Groups the views of a content list item under a ConstraintLayout: a nested card-with-progress
 * binding, poster and logo images, four text views and a constraint Group. Every view comes from
 * the caller; the binding only keeps references.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class ContentItemBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final TextView firstText;
  
  @NonNull
  public final CardProgressBinding cardItem;
  
  @NonNull
  public final TextView secondText;
  
  @NonNull
  public final ImageView posterImage;
  
  @NonNull
  public final TextView thirdText;
  
  @NonNull
  public final ImageView logoImage;
  
  @NonNull
  public final Group group;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * cardLayout, info and infoText are accepted but not stored, so the binding exposes only the
   * root, the nested card and the seven remaining views.
   */
  public ContentItemBinding(@NonNull ConstraintLayout rootView, @Nullable FrameLayout cardLayout,
      @NonNull TextView firstText, @NonNull CardProgressBinding cardItem,
      @NonNull TextView secondText, @NonNull ImageView posterImage, @NonNull TextView thirdText,
      @NonNull ImageView logoImage, @Nullable Group group, @Nullable View info,
      @Nullable TextView infoText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.firstText = firstText;
    this.cardItem = cardItem;
    this.secondText = secondText;
    this.posterImage = posterImage;
    this.thirdText = thirdText;
    this.logoImage = logoImage;
    this.group = group;
    this.titleText = titleText;
  }
}
