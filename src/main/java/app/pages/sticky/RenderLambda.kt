/*
 * Runs as a () -> Unit callback that builds or refreshes the sticky header. It picks the header
 * renderer, works out a top inset, and keeps up to two rows in the sticky container: the header at
 * child 0 and an optional secondary-sticky row at child 1. A row is rebuilt only when its
 * renderer's hash changes. Otherwise the existing view holder is bound again with the current
 * sticky offset.
 */
package app.pages.sticky

import android.graphics.Rect
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import app.ads.timeline.getActivity
import app.ads.timeline.isPlaylistPlayer
import app.ads.timeline.isTelevisionUiMode
import app.collection.component.ComponentRenderer

internal class RenderLambda(private val state: StickyHeaderArgs, private val pinnedPages: List<ComponentRenderer>, private val pages: List<ComponentRenderer>, private val pageIndex: Int) : () -> Unit {

    override fun invoke() {
        // For a playlist player the first pinned page is the header. Otherwise it is the first
        // page marked sticky, and with none nothing is done.
        val renderer = if (pinnedPages.isPlaylistPlayer) {
            pinnedPages.first()
        } else {
            pages.firstOrNull { page -> page.attributes.isSticky }
        }
        if (renderer != null) {
            val stickyHeader = state.stickyHeader
            if (pinnedPages.isPlaylistPlayer) {
                // The playlist header goes into the top container instead of the usual sticky
                // layout.
                stickyHeader.stickyContainer = stickyHeader.stickyTopContainer
            }
            val pageIdx = if (pinnedPages.isPlaylistPlayer) {
                0
            } else {
                pageIndex
            }
            // The inset is nonzero only for a toolbar-sticky component outside TV mode whose list
            // reaches the top of the screen. It is the larger of the showing action bar's height
            // and the cutout's safe top inset, so 56 and 80 give 80.
            val statusInset = if (renderer.attributes.isComponentStickyToToolbar) {
                val recycler = state.pageRecycler
                if (!recycler.context.isTelevisionUiMode()) {
                    val frame = Rect()
                    recycler.getGlobalVisibleRect(frame)
                    if (frame.top <= 0) {
                        val actionBarHeight =
                                (getActivity(recycler) as? AppCompatActivity)?.supportActionBar?.takeIf { bar -> bar.isShowing }?.height
                                        ?: 0
                        val safeInsetTop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val activity = getActivity(recycler)
                            activity?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop
                        } else {
                            null
                        } ?: 0
                        maxOf(actionBarHeight, safeInsetTop)
                    } else {
                        0
                    }
                } else {
                    0
                }
            } else {
                0
            }

            // A second row shows only when the header page is sticky and the page after it is
            // secondary sticky. A pageIndex of -1 gives no previous page, so there is no second
            // row.
            val previousPage = pages.getOrNull(pageIdx)
            val nextPage = pages.getOrNull(pageIdx + 1)
                    ?.takeIf { previousPage?.attributes?.isSticky == true && it.attributes.isSecondarySticky }
            // clear() first drops the old scroll observer, so a rebuild does not add a second one.
            // The new top padding carries the inset.
            if (stickyHeader.stickyRenderer?.computeHash() != renderer.computeHash()) {
                stickyHeader.clear()
                stickyHeader.currentPosition = pageIndex
                stickyHeader.stickyRenderer = renderer
                stickyHeader.stickyTopInset = statusInset
                val holder = renderer.createViewHolder(stickyHeader.arguments)
                holder.bind(renderer)
                holder.itemView.layoutParams = stickyHeader.layoutParams
                holder.itemView.setPadding(holder.itemView.paddingLeft, statusInset, holder.itemView.paddingRight, holder.itemView.paddingBottom)
                stickyHeader.topHolder = holder
                stickyHeader.stickyContainer.addView(holder.itemView, stickyHeader.layoutParams)
                renderer.onViewBound(holder.itemView, stickyHeader.stickyOffset)
                if (!pinnedPages.isPlaylistPlayer && !stickyHeader.arguments.context.isTelevisionUiMode()) {
                    val args = stickyHeader.arguments
                    args.pageScrollObservable.observe(args.lifecycleOwner, stickyHeader::updateVisibility)
                }
            } else {
                stickyHeader.topHolder?.let { viewHolder -> renderer.onViewBound(viewHolder.itemView, stickyHeader.stickyOffset) }
            }
            // Child 1 holds the second row: it is removed and replaced when the next page's hash
            // changes; otherwise the kept holder is bound again.
            if (nextPage?.computeHash() != stickyHeader.bottomRenderer?.computeHash()) {
                if (stickyHeader.stickyContainer.getChildAt(1) != null) {
                    stickyHeader.stickyContainer.removeViewAt(1)
                }
                stickyHeader.bottomRenderer = nextPage
                if (stickyHeader.stickyContainer.getChildAt(1) == null && nextPage != null) {
                    val holder = nextPage.createViewHolder(stickyHeader.arguments)
                    holder.bind(nextPage)
                    stickyHeader.bottomHolder = holder
                    stickyHeader.stickyContainer.addView(holder.itemView, stickyHeader.layoutParams)
                }
            } else {
                stickyHeader.bottomHolder?.let { holder ->
                    nextPage?.onViewBound(holder.itemView, stickyHeader.stickyOffset)
                }
            }
        }
    }
}
