package app.pages.sticky

import androidx.recyclerview.widget.RecyclerView
import app.collection.component.CollectionComponent

/**
 * By default this creates one StickyHeader bound to the same recycler and arguments.
 */
class StickyHeaderArgs(
        val pageRecycler: RecyclerView,
        val arguments: CollectionComponent.Arguments,
        val stickyHeader: StickyHeader = StickyHeader(pageRecycler, arguments)
)
