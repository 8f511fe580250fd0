/*
 * Binds a season picker through the base filter flow, keyed on "seasonNumber" and tagged
 * SEASONPICKER.
 */
package app.tabbed.content

import app.analytics.events.ButtonAction as ElementName
import app.collection.component.ComponentRenderer
import app.ui.content.labels.TabbedContentView

class SeasonPickerBinder(
    component: TabbedContentView, clickListener: ComponentRenderer.ComponentListener
) : TabbedPickerBinder(component, clickListener) {

    override fun bind(componentRenderer: ComponentRenderer) {
        bindFilters(componentRenderer, "seasonNumber",ElementName.SEASONPICKER)
    }

}
