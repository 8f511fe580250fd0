/*
 * Keeps a HeroPagerIndicator's child views in step with its itemCount whenever the observed
 * adapter reports a change. Every range callback runs the default handling and then calls
 * onChanged, so all changes share one check.
 */
package app.tve.widget.herocarousel2

import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.tve.ui.components.views.hero.pagerindicator.HeroPagerIndicator

/**
 * Helps to sync the indicator views with the adapter data set.
 */
class IndicatorAdapterObserver(val indicator: HeroPagerIndicator) :
    RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        val itemCount = indicator.itemCount
        if (itemCount == indicator.childCount) { // no need update
            return
        }
        // Example: with lastPosition 4 and itemCount now 3, lastPosition becomes INVALID_POSITION;
        // with lastPosition 1 and itemCount 5 it takes currentIndex. An already cleared
        // lastPosition of INVALID_POSITION (-1) is below any count, so it also takes currentIndex.
        indicator.lastPosition = if (indicator.lastPosition < itemCount) {
            indicator.currentIndex
        } else {
            AdapterView.INVALID_POSITION
        }
        indicator.updateIndicatorCounts()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        onChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        onChanged()
    }
}
