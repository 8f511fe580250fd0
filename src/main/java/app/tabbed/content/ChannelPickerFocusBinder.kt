/*
 * Binds a focus-style channel picker keyed on "channel.id", guarded by selectionPending. The first
 * pass re-selects the stored channel and renders only a LinksHighlightView. No code here clears
 * the flag again, so every later bind just renders through the base flow without re-selecting.
 */
package app.tabbed.content

import app.analytics.events.ButtonAction as ElementName
import app.collection.component.ComponentRenderer
import app.ui.content.labels.TabbedContentView
import app.ui.highlight.LinksHighlightView

class ChannelPickerFocusBinder(
    component: TabbedContentView, clickListener: ComponentRenderer.ComponentListener
) : TabbedPickerBinder(component, clickListener) {

    override fun bind(componentRenderer: ComponentRenderer) {
        bindFilters(componentRenderer, "channel.id", ElementName.CHANNELPICKER)
    }

    override fun selectItem(position: Int) {
        selectionPending = true
        super.selectItem(position)
    }

    var selectionPending = false

    override fun bindFilters(
        componentRenderer: ComponentRenderer,
        filterId: String,
        elementType: ElementName
    ) {
        if (!selectionPending) {
            this.componentRenderer = componentRenderer
            selectedIndex =
                componentRenderer.parent.filterGroups.indexOfFirst { it.id == filterId }
            // The result is -1 when no filter group has this id or no item matches the stored id;
            // selectItem then dispatches nothing.
            val selectedItem = findItemIndex(filterId)
            selectionPending = true
            super.selectItem(selectedItem)
            if (component is LinksHighlightView) {
                super.bindFilters(componentRenderer, filterId, elementType)
            }
        } else {
            selectionPending = true
            super.bindFilters(componentRenderer, filterId, elementType)
        }
    }

}
