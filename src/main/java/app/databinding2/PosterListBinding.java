/*
 * Groups a LinearLayout root that holds six poster list widgets and an inner section layout. Every
 * view is passed in through the constructor; nothing is looked up or inflated here.
 */
package app.databinding2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.tve.ui.components.views.component.PosterSecondaryListWidget;
import com.veltavo.tve.ui.components.views.contentgrid.RailLoadingShimmer;

public final class PosterListBinding {
  @NonNull
  public final LinearLayout rootLayout;
  
  @NonNull
  public final PosterSecondaryListWidget firstList;
  
  @NonNull
  public final PosterSecondaryListWidget secondList;
  
  /**
   * sectionLayout is the only kept child that is not a list.
   */
  @NonNull
  public final LinearLayout sectionLayout;
  
  @NonNull
  public final PosterSecondaryListWidget thirdList;
  
  @NonNull
  public final PosterSecondaryListWidget fourthList;
  
  @NonNull
  public final PosterSecondaryListWidget fifthList;
  
  @NonNull
  public final PosterSecondaryListWidget sixthList;
  
  /**
   * The lists keep their argument order, firstList through sixthList. layout, section and shimmer
   * are accepted but not stored. fourthList, fifthList and sixthList may be passed as null, so
   * code reading those fields should check them.
   */
  public PosterListBinding(@NonNull LinearLayout rootView,
      @NonNull PosterSecondaryListWidget firstList,
      @NonNull PosterSecondaryListWidget secondList, @NonNull LinearLayout sectionLayout,
      @NonNull PosterSecondaryListWidget thirdList, @Nullable PosterSecondaryListWidget fourthList,
      @Nullable FrameLayout layout, @Nullable PosterSecondaryListWidget fifthList,
      @Nullable TextView section, @Nullable RailLoadingShimmer shimmer,
      @Nullable PosterSecondaryListWidget sixthList) {
    this.rootLayout = rootView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.sectionLayout = sectionLayout;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.fifthList = fifthList;
    this.sixthList = sixthList;
  }
}
