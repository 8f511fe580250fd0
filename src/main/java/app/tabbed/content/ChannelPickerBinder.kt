/*
 * Binds a channel picker keyed on "channel.id" and uses selectionPending to alternate between two
 * passes. When no selection is pending, the pass re-selects the stored channel, which dispatches a
 * filter click; in that pass only a LinksScheduleView is rendered. The next pass clears the flag
 * and renders normally. User selections also set the flag, so the bind that follows renders
 * without dispatching again.
 */
package app.tabbed.content

import app.analytics.events.ButtonAction as ElementName
import app.collection.component.ComponentRenderer
import app.ui.content.labels.TabbedContentView
import app.ui.tabbed.schedule.LinksScheduleView

class ChannelPickerBinder(
    component: TabbedContentView,  clickListener: ComponentRenderer.ComponentListener
) : TabbedPickerBinder(component, clickListener) {
    override fun bindFilters(
        componentRenderer: ComponentRenderer,
        filterId: String,
        elementType: ElementName
    ) {
        // Without a pending selection, re-select the stored channel first
        if(!selectionPending) {
            this.componentRenderer = componentRenderer
            // Set here because findItemIndex and selectItem both read selectedIndex and
            // componentRenderer.
            selectedIndex =
                componentRenderer.parent.filterGroups.indexOfFirst { it.id == filterId }
            val selectedItem = findItemIndex(filterId)
            // Set before dispatching, so the next bindFilters call takes the rendering branch.
            selectionPending = true
            // If the stored channel is not found, findItemIndex gives -1 and nothing is
            // dispatched.
            super.selectItem(selectedItem)
            if (component is LinksScheduleView) {
                super.bindFilters(componentRenderer, filterId, elementType)
            }
        }else{
            selectionPending = false
            super.bindFilters(componentRenderer, filterId, elementType)
        }
    }

    override fun bind(componentRenderer: ComponentRenderer) {
        bindFilters(componentRenderer, "channel.id",ElementName.CHANNELPICKER )
    }

    override fun selectItem(position: Int) {
        selectionPending = true
        super.selectItem(position)
    }

    var selectionPending = false
}
