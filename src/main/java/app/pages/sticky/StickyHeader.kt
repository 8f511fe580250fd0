package app.pages.sticky

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ads.timeline.isTelevisionUiMode
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.luna.ViewIds
import app.pageloader.state.ScrollPosition

/**
 * Holds the copy of the sticky page that is pinned above the page list. stickyContainer holds the
 * sticky view at child 0 and an optional following stickyTop page at child 1.
 */
class StickyHeader(
        val pageRecycler: RecyclerView,
        val arguments: CollectionComponent.Arguments
) {

    var stickyOffset: Int = 0

    var topHolder: ItemViewHolder? = null

    var bottomHolder: ItemViewHolder? = null

    var stickyRenderer: ComponentRenderer? = null

    var bottomRenderer: ComponentRenderer? = null

    var stickyContainer: ViewGroup = arguments.parent.findViewById(ViewIds.stickyLayout)

    val stickyTopContainer: ViewGroup = arguments.parent.findViewById(ViewIds.stickyTopLayout)

    val layoutParams = ViewGroup.LayoutParams(
            MATCH_PARENT, WRAP_CONTENT
    )

    var stickyTopInset: Int = 0

    var currentPosition: Int = -1

    /**
     * The scroll observer is only added outside TV mode, so it is only removed there. Removing all
     * views also drops child 1.
     */
    fun clear() {
        // Remove any previous scroll listener
        if (!arguments.context.isTelevisionUiMode()) {
            arguments.pageScrollObservable.removeObserver(this::updateVisibility)
        }
        stickyContainer.removeAllViews()
        stickyRenderer = null
    }

    fun updateVisibility(position: ScrollPosition) {
        // The current offset is re-applied on every scroll event, even before any position is
        // known.
        topHolder?.let { holder -> stickyRenderer?.onViewBound(holder.itemView, stickyOffset) }
        // Only update the visibility once a scroll position is known.
        if (position.firstFullyVisible != -1 || position.firstPartiallyVisible != -1) {
            // When the sticky page is itself the first fully visible item, the copy shows only
            // once the item's window Y has reached the list's window Y plus the inset. A missing view
            // holder gives -1, so the copy shows.
            if (position.firstFullyVisible == currentPosition) {
                val viewHolder = pageRecycler.findViewHolderForAdapterPosition(
                        currentPosition
                )
                val firstItemTopY = viewHolder?.itemView?.let { IntArray(2).apply(it::getLocationInWindow).last() }
                        ?: -1
                val recyclerTopY = IntArray(2).apply(pageRecycler::getLocationInWindow).last()
                if (firstItemTopY <= recyclerTopY + stickyTopInset) {
                    stickyContainer.isVisible = true
                } else {
                    stickyContainer.isVisible = false
                }
            } else if (position.firstPartiallyVisible < currentPosition) {
                stickyContainer.isVisible = false
            } else {
                stickyContainer.isVisible = true
            }
        }
    }
}
