/*
 * Moves a HeroPagerIndicator's selection highlight when the ViewPager2 page changes. The pager
 * position is mapped through getRealPosition. The previous child gets the unselected background
 * and animatorIn, and the new child gets the selected background and animatorOut. lastPosition
 * then holds the new index for the next call.
 */
package app.tve.widget.herocarousel2

import androidx.viewpager2.widget.ViewPager2
import com.veltavo.tve.ui.components.views.hero.pagerindicator.HeroPagerIndicator

class IndicatorPageChangeCallback(private val indicator: HeroPagerIndicator) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val indicator = this.indicator
        val i = indicator.getRealPosition(position)
        // Selecting the same real index again does nothing.
        if (indicator.lastPosition == i) return
        // Both animators are shared across calls, so a running one is ended and cancelled before
        // it is retargeted.
        if (indicator.animatorIn.isRunning) {
            indicator.animatorIn.end()
            indicator.animatorIn.cancel()
        }
        if (indicator.animatorOut.isRunning) {
            indicator.animatorOut.end()
            indicator.animatorOut.cancel()
        }
        val unselectedIndicator = indicator.getChildAt(indicator.lastPosition)
        // After IndicatorAdapterObserver clears lastPosition to INVALID_POSITION, only the new
        // child is styled; getChildAt returns null for an out-of-range index.
        if (indicator.lastPosition >= 0 && unselectedIndicator != null) {
            unselectedIndicator.setBackgroundResource(indicator.indicatorUnselectedBackgroundResId)
            indicator.animatorIn.setTarget(unselectedIndicator)
            indicator.animatorIn.start()
        }
        val selectedIndicator = indicator.getChildAt(i)
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(indicator.indicatorBackgroundResId)
            indicator.animatorOut.setTarget(selectedIndicator)
            indicator.animatorOut.start()
        }
        // Example: with lastPosition 2 and a page mapping to 3, children 2 and 3 are restyled and
        // 3 is stored.
        indicator.lastPosition = i
    }
}
