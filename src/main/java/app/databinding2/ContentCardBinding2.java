/*
 * Groups the views of a content card under a ConstraintLayout: a nested card-with-progress
 * binding, four text views and two images. The caller builds the nested binding and passes every
 * view in; nothing is looked up here.
 */
package app.databinding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentCardBinding2 {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final CardProgressBinding cardItem;
  
  @NonNull
  public final TextView firstText;
  
  @NonNull
  public final TextView secondText;
  
  @NonNull
  public final ImageView firstImage;
  
  @NonNull
  public final ImageView secondImage;
  
  @NonNull
  public final TextView thirdText;
  
  @NonNull
  public final TextView fourthText;
  
  /**
   * Arguments map to fields by position, not by name: category becomes secondText, secondText
   * becomes thirdText and thirdText becomes fourthText.
   */
  public ContentCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CardProgressBinding cardItem, @NonNull TextView title,
      @NonNull TextView category, @Nullable ImageView logo,
      @NonNull ImageView details, @NonNull TextView secondText,
      @Nullable TextView thirdText) {
    this.rootLayout = rootView;
    this.cardItem = cardItem;
    this.firstText = title;
    this.secondText = category;
    this.firstImage = logo;
    this.secondImage = details;
    this.thirdText = secondText;
    this.fourthText = thirdText;
  }
}
