package app.pages.sticky

import androidx.recyclerview.widget.RecyclerView
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer

/**
 * By default this creates one StickyHeader bound to the same recycler and arguments.
 */
class StickyHeaderArgs(
        val pageRecycler: RecyclerView,
        val arguments: CollectionComponent.Arguments,
        val stickyHeader: StickyHeader = StickyHeader(pageRecycler, arguments)
) {
    val headerState: StickyHeader get() = stickyHeader

    /**
     * Brings the sticky header in step with [pages] once the recycler has laid them out; the
     * sticky page is the first page marked sticky.
     */
    fun update(pinnedPages: List<ComponentRenderer>, pages: List<ComponentRenderer>) {
        pageRecycler.post(RenderLambda(this, pinnedPages, pages, pages.indexOfFirst { it.attributes.isSticky }))
    }
}
