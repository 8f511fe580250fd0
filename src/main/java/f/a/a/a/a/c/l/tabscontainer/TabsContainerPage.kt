/*
 * Page showing a ShowFilterComponent of tabs through TabsContainerFilterBinder. Each created
 * binder is stored. Tab clicks dispatch through that binder's listener and last bound renderer, so
 * clicks must come after a bind. The "my_list_page" alias turns off stickiness and refreshing.
 */
package f.a.a.a.a.c.l.tabscontainer

import android.view.View
import app.ads.timeline.dispatchWithDefaults
import app.article.model.CollectionItem
import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.widget.ItemClickListener
import ui.showfilter.tabs.ShowFilterComponent

class TabsContainerPage(
    templateId: String,
    flag: Boolean = false,
) : CollectionComponent(templateId, listOf(StatusBadge.LiveBadge)) {
    
    override fun createTemplateItems(): List<ComponentRenderer> = listOf(object : ComponentRenderer(this) {
        override fun createViewHolder(arguments: Arguments): ItemViewHolder = TabsContainerFilterBinder(
            component = ShowFilterComponent(arguments, arguments.context, onItemClicked = itemClickListener),
            arguments.itemClickListener
        ).also {
            // Kept for click handling. A later holder replaces an earlier one.
            tabsContainerFilterBinder = it
        }
        private val itemClickListener = object : ItemClickListener<CollectionItem> {
            // Passes the clicked position as both position arguments.
            override fun onItemClick(itemModel: CollectionItem, position: Int) {
                tabsContainerFilterBinder.clickListener.dispatchWithDefaults(
                    tabsContainerFilterBinder.componentRenderer, position, position
                )
            }
        }

        // Clears tab selection each time a filter view is bound.
        override fun onViewBound(view: View, boundPosition: Int) {
            (view as? ShowFilterComponent)?.resetTabSelection()
        }
    }.apply {
        // A null pageRequest gives a null alias, so the page stays sticky.
        setSticky(this@TabsContainerPage.pageRequest?.alias != "my_list_page")
        setDismissible(false)
    })

    /**
     * "my_list_page" never refreshes. Other aliases defer to the base rule.
     */
    override fun shouldRefresh(): Boolean = if (pageRequest?.alias == "my_list_page") {
        false
    } else {
        super.shouldRefresh()
    }

    private lateinit var tabsContainerFilterBinder: TabsContainerFilterBinder
}
