/*
 * Base class for renderers that show all or part of a parent CollectionComponent's items. Item
 * submission goes straight back to the parent. Visible items, label, data source, filter options
 * and identity hashes are all read from the parent's current state, narrowed by this renderer's
 * own visibleRange. Subclasses supply createViewHolder. Attributes is replaced with a fresh copy
 * whenever a setter runs.
 */
package app.collection.component

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.article.model.CollectionItem
import app.article.model.FilterOption
import app.article.model.Pagination
import app.list.animation.SimpleItemAnimator
import app.luna.RefreshState
import app.luna.StateListener

public abstract class ComponentRenderer(
    public val parent: CollectionComponent,
    public var attributes: Attributes = Attributes(),
) : ItemsSink, StateListener {

    public var dirty: Boolean = false

    /**
     * Null means the whole component; otherwise it is a slice of parent.componentItems used by
     * getVisibleItems, getLabel and computeHash.
     */
    public var visibleRange: IntRange? = null

    public open fun onViewBound(view: View, position: Int) {}

    public abstract fun createViewHolder(arguments: CollectionComponent.Arguments): ItemViewHolder

    override fun submitItems(collectionItems: List<CollectionItem>, animate: Boolean) =
        parent.submitItems(collectionItems, animate)

    override fun onState(state: RefreshState) {}

    public open fun getVisibleItems(): List<CollectionItem> {
        // A range whose end reaches past the list falls back to every item. With 10 items, 3..5
        // gives items 3 to 5, while 8..12 gives all 10.
        val sliced = visibleRange
            ?.takeIf { it.endInclusive < parent.componentItems.size }
            ?.let { parent.componentItems.slice(it) }
            ?: parent.componentItems

        return sliced.map {
            // Each item comes back as a copy stamped with the parent's sectionTitle, so
            // isEquivalentTo compares these stamped copies.
            it.copy(sectionTitle = parent.sectionTitle)
        }
    }

    /**
     * Property form of [getVisibleItems].
     */
    public val visibleItems: List<CollectionItem>
        /**
         * JvmName keeps this getter's JVM name from clashing with getVisibleItems().
         */
        @JvmName("visibleItemsProperty") get() = getVisibleItems()

    public open fun getItemsByFilter(filterId: String): List<FilterOption> =
        parent.getFilterOptions(filterId)

    public open fun getDataSource(): Pagination =
        parent.pagination

    // The section title is only shown on the first slice of the component.
    public open fun getLabel(): String =
        parent.sectionTitle.takeIf { (visibleRange?.start ?: 0) <= 0 } ?: ""

    /**
     * Property form of [getLabel].
     */
    public val label: String
        @JvmName("labelProperty") get() = getLabel()

    /**
     * The parts are simply added as Ints, which wrap on overflow. A null range or an empty item
     * list adds 0, and a renderer missing from templateItems adds -1.
     */
    public fun computeHash(): Int {
        return (parent.collectionId.hashCode() +
                parent.templateId.hashCode() +
                parent.componentId.hashCode() +
                visibleRange.hashCode() +
                parent.templateItems.indexOf(this) +
                parent.componentItems.firstOrNull()?.id.hashCode())
    }

    /**
     * The same renderer class under two templates yields two different keys.
     */
    public open fun computeTypeKey(): Int =
        this::class.hashCode() + parent.templateId.hashCode()

    public fun requireAttributes() {}

    /**
     * Only the visible items are compared, not attributes or the range itself.
     */
    public open fun isEquivalentTo(componentRenderer: ComponentRenderer): Boolean =
        getVisibleItems() == componentRenderer.getVisibleItems()

    public interface ComponentListener {
        public fun onEvent(sender: ComponentRenderer, key: Any?, arguments: Int?, flag: Boolean)
    }

    public interface ComponentKey

    public interface ComponentTag

    public data class Attributes(
        val flattenNestedRecyclerView: Boolean = false,
        val numberOfViews: Int = 1,
        val dividerDecoration: RecyclerView.ItemDecoration? = null,
        val hasItemDecorator: Boolean = false,
        val isSticky: Boolean = false,
        val isSecondarySticky: Boolean = false,
        var itemAnimation: SimpleItemAnimator.ItemChangeInfo? = null,
        val isComponentStickyToToolbar: Boolean = true,
    )

    /**
     * Holders of the previous Attributes instance do not see the change, because each setter swaps
     * in a copy.
     */
    public fun setSticky(sticky: Boolean) {
        attributes = attributes.copy(isSticky = sticky)
    }

    public fun setDismissible(dismissible: Boolean) {
        // The dismissible flag is stored as isComponentStickyToToolbar.
        attributes = attributes.copy(isComponentStickyToToolbar = dismissible)
    }

    public fun setNumberOfViews(numberOfViews: Int) {
        attributes = attributes.copy(numberOfViews = numberOfViews)
    }
}
