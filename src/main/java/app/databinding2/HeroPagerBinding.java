/*
 * Holds a ConstraintLayout root with a ViewPager2 and its pager indicator, all supplied by the
 * caller. No views are looked up or checked here, and each reference is kept exactly as passed.
 */
package app.databinding2;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.veltavo.tve.ui.components.views.hero.pagerindicator.HeroPagerIndicator;

public final class HeroPagerBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final HeroPagerIndicator pagerIndicator;
  
  @NonNull
  public final ViewPager2 viewPager;
  
  public HeroPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeroPagerIndicator indicator, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootView;
    this.pagerIndicator = indicator;
    this.viewPager = viewPager;
  }
}
