/*
 * Tracks vertical scrolling of a RecyclerView and publishes it as LiveData: one-shot edge events
 * when the list reaches its top or bottom, and a running offset with the first visible and first
 * completely visible item positions. attach registers a single scroll listener and publishes the
 * current offset at once; detach removes the listener. onScrolled works only while enabled and
 * adds each dy to a shared offset that position can also read or overwrite. onScrollStateChanged
 * marks whether a scroll is in progress. The layout manager must be a
 * LunaPageRecyclerLayoutManager, or the casts in onScrolled fail.
 */
package app.pageloader.scroll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.SingleEventLiveData
import app.pageloader.state.ScrollPosition
import app.pageloader.state.TabState
import app.video.controls.PagerStateController
import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager

class PageScrollTracker : PagerStateController {

    private val edgeStates = SingleEventLiveData<TabState>()

    private val positionStates = MutableLiveData<ScrollPosition>()

    private var enabled = true

    override fun isActive(): Boolean = scrolling

    override val state: LiveData<TabState>
        get() = edgeStates

    override val events: LiveData<ScrollPosition>
        get() = positionStates

    override var position: Int
        get() = scrollY
        set(value) {
            scrollY = value
        }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun attach(view: RecyclerView) {
        // Removed first, so attaching twice leaves one listener.
        view.removeOnScrollListener(scrollListener)
        positionStates.value = ScrollPosition(scrollY)
        view.addOnScrollListener(scrollListener)
    }

    override fun detach(view: RecyclerView) = view.removeOnScrollListener(scrollListener)

    private var scrollY = 0
    private var scrolling = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (enabled) {
                when {
                    // The top is checked first, so a list too short to scroll either way reports
                    // Hidden, never Shown.
                    !recyclerView.canScrollVertically(-1) -> edgeStates.value = TabState.Hidden
                    !recyclerView.canScrollVertically(1) -> edgeStates.value = TabState.Shown
                }
                val firstVisPositions = with(recyclerView.layoutManager as LunaPageRecyclerLayoutManager) {
                    findFirstCompletelyVisibleItemPositions(null)
                }

                // The first entry of the array is used; an empty array yields -1.
                val firstCompletelyVisiblePosition: Int = firstVisPositions.getOrNull(0) ?: -1

                val firstVisPositions2 = with(recyclerView.layoutManager as LunaPageRecyclerLayoutManager) {
                    findFirstVisibleItemPositions(null)
                }

                val firstVisiblePosition: Int = firstVisPositions2.getOrNull(0) ?: -1
                scrollY += dy

                // Offset is clamped at zero: at 30 with dy -50 it becomes -20 and resets to 0; a
                // computed offset of 0 also resets it.
                if (recyclerView.computeVerticalScrollOffset() == 0 || scrollY < 0) {
                    scrollY = 0
                }

                positionStates.value = ScrollPosition(scrollY, firstVisiblePosition, firstCompletelyVisiblePosition)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        }
    }
}
