/*
 * Slides a toolbar upward and fades it out while a bound RecyclerView scrolls. bind moves the
 * scroll listener from the previous list to the new one and applies the fade for the current
 * offset at once. After that the listener reapplies the fade on each scroll while the list is
 * shown. setBackgroundMode makes the background drawable fully transparent, so what changes is the
 * toolbar's own alpha and translation.
 */
package app.ui.toolbar

import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom behavior of our toolbar.
 * Change toolbar's opacity and position according to scrolling.
 */
class ToolbarScrollFade(val toolbar: Toolbar) : ToolbarBehavior {

    var recyclerView: RecyclerView? = null
    private var scrollOffset = 0

    private var scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll events from a list that is not on screen leave the toolbar unchanged.
                if (recyclerView.isShown) {
                    scrollOffset = recyclerView.computeVerticalScrollOffset()
                    applyScrollFade(scrollOffset)
                }
            }
        }

    /**
     * Forget the bound recyclerView
     */
    override fun unbind() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    /**
     * Makes the toolbar background transparent
     */
    override fun setBackgroundMode(mode: Int) {
        val background = (toolbar.background as? ColorDrawable)
        // If the background is not a ColorDrawable, the cast yields null and the next line removes
        // the background.
        background?.alpha = 0
        toolbar.background = background
    }

    /**
     * Start listening to recyclerView scrolling
     */
    override fun bind(contentView: RecyclerView) {
        // Detaching from the previous list stops it from still moving this toolbar.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = contentView
        contentView.addOnScrollListener(scrollListener)
        scrollOffset = contentView.computeVerticalScrollOffset()
        applyScrollFade(scrollOffset)
    }

    private fun applyScrollFade(scrollOffset: Int) {
        // For a toolbar 100px high, offset 25 gives ratio (100 - 40) / 100 = 0.6 and translation
        // -25.
        if (toolbar.height > scrollOffset) {
            // opacity drops from 1 and reaches 0 once the scroll offset
            // is toolbar height / HEADER_GRADIENT_RATE
            val ratio =
                (toolbar.height - scrollOffset * HEADER_GRADIENT_RATE) / toolbar.height
            toolbar.translationY = (
                    -scrollOffset
                    ).toFloat()
            toolbar.alpha = ratio
        } else {
            // Reached when the offset is at least the height, so offset 0 here means a toolbar of
            // height 0, which is kept visible and in place.
            if (scrollOffset == 0) {
                toolbar.translationY = 0f
                toolbar.alpha = 1f
            } else {
                // Past the toolbar's height it keeps moving up with the content and stays
                // invisible.
                toolbar.translationY = -scrollOffset.toFloat()
                toolbar.alpha = 0f
            }
        }
    }

    private companion object {
        /**
         * With 1.6 the opacity hits 0 at height / 1.6, e.g. 62.5px for a 100px toolbar.
         */
        private const val HEADER_GRADIENT_RATE = 1.6f
    }
}
