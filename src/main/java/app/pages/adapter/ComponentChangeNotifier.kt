/*
 * Tells the page adapter which rows to refresh after a renderer's parent changes its filter. For
 * flattened nested lists it refreshes the span of renderers that share the parent's collection id,
 * or the whole list when no id is usable. Otherwise it refreshes each of the parent's template
 * renderers at its position in the renderer list.
 */
package app.pages.adapter

import app.ads.timeline.isNotNull
import app.article.model.CollectionItem
import app.collection.component.ComponentRenderer
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter

/**
 * Уведомляет адаптер об изменении элементов обновлённого ComponentRenderer.
 */
internal class ComponentChangeNotifier(
    private val adapter: PageComponentAdapter,
    private val renderers: List<ComponentRenderer>,
    private val updatedRenderer: ComponentRenderer
) : () -> Unit {
    override fun invoke() {
        // Throws a NullPointerException when the adapter has no items-changed callback; the value
        // itself is not used.
        adapter.onComponentItemsChangedCallback!!

        fun List<CollectionItem>.findParentCollectionId(): String? {
            return firstOrNull()?.parentCollectionId
        }

        fun String?.getComponentFirstAndLastIndex(): Pair<Int, Int> {
            val indices = IntRange(
                start = renderers.indexOfFirst { it.parent.collectionId == this },
                endInclusive = renderers.indexOfLast { it.parent.collectionId == this }
            )
            // Returns the first index and the distance to the last one: matches at 3 through 5
            // give (3, 2), and a single match at 3 gives (3, 0).
            return indices.first to (indices.last - indices.first)
        }

        if (updatedRenderer.attributes.flattenNestedRecyclerView) {
            val collectionId = updatedRenderer.parent.componentItems
                .findParentCollectionId()

            if (collectionId.isNotNull()) {
                val (index, size) = collectionId.getComponentFirstAndLastIndex()
                // The span covers distance plus one rows, so (3, 2) refreshes rows 3, 4 and 5, and
                // a zero distance refreshes one row.
                if (size > 0) {
                    adapter.notifyItemRangeChanged(index, size + 1)
                } else {
                    adapter.notifyItemRangeChanged(index, 1)
                }
            } else {
                // An empty item list gives a null id from findParentCollectionId; whenever
                // isNotNull rejects the id, every row is refreshed.
                adapter.notifyDataSetChanged()
            }
        } else {
            // Only the parent's renderers present in renderers are notified, at their index in that
            // list.
            val notifyDataIndices = updatedRenderer.parent.templateItems
                .filter { it in renderers }
                .map(renderers::indexOf)

            notifyDataIndices.forEach(adapter::notifyItemChanged)
        }
    }
}
