/*
 * Tabbed page built on CollectionComponent with ExpiredBadge, holding one renderer that shows a
 * LinksView of tabs. Creating the view holder stores it in linksBinder. Tab selections then record
 * whether the first tab is chosen and forward the position through that holder's listener. The
 * view holder must be created before any tab selection.
 */
package f.a.a.a.a.c.l.tabbedpage

import app.ads.timeline.dispatchWithDefaults
import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.widget.ItemClickListener
import app.tabbed.networkpicker.LinksView
import app.tabbed.networkpicker.LinksViewHolder

class TabbedPage(
    templateId: String,
) : CollectionComponent(templateId, listOf(StatusBadge.ExpiredBadge)) {
    /**
     * A companion field, so one value is shared by every TabbedPage.
     */
    companion object {
        var isTabSelected: Boolean = false
    }
    override fun createTemplateItems(): List<ComponentRenderer> = listOf(object : ComponentRenderer(this) {
        override fun createViewHolder(arguments: Arguments): ItemViewHolder = LinksViewHolder(
            LinksView(arguments, arguments.context, selectionListener = tabSelectionListener), arguments.itemClickListener, arguments.lifecycleOwner
        ).also {
            linksBinder = it
        }

        // Renderers match when their items carry the same link aliases in the same order.
        override fun isEquivalentTo(componentRenderer: ComponentRenderer): Boolean {
            val thisSize = visibleItems.size
            val otherSize = componentRenderer.visibleItems.size
            if (thisSize != otherSize) return false
            // Aliases [a, b] against [a, c] find a mismatch and give false. Two empty lists are
            // equivalent.
            return visibleItems.zip(componentRenderer.visibleItems).any {
                it.first.link?.alias != it.second.link?.alias
            }.not()
        }
    })

    /**
     * Holds the most recently created holder. Reading it earlier throws.
     */
    private lateinit var linksBinder: LinksViewHolder

    private val tabSelectionListener: ItemClickListener<Int> = object : ItemClickListener<Int> {
        override fun onItemClick(itemModel: Int, position: Int) {
            isTabSelected = position == 0
            // Throws if the holder has no renderer yet.
            linksBinder.listener?.dispatchWithDefaults(linksBinder.renderer!!, position)
        }
    }
}
