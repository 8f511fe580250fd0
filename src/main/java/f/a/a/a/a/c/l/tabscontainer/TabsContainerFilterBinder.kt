/*
 * View holder around a ShowFilterComponent. Binding stores the renderer and passes its visible
 * items to the component. The kept clickListener and renderer let the page turn tab clicks into
 * dispatches. Koin lookups resolve through KoinHelper.
 */
package f.a.a.a.a.c.l.tabscontainer

import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.di.KoinHelper
import org.koin.core.Koin
import org.koin.core.KoinComponent
import ui.showfilter.tabs.ShowFilterComponent

class TabsContainerFilterBinder(
    val component: ShowFilterComponent,
    val clickListener: ComponentRenderer.ComponentListener
) : ItemViewHolder(component), KoinComponent {
    override fun bind(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
        component.bind(ShowFilterComponent.ShowFilterComponentModel(componentRenderer.visibleItems))
    }

    /**
     * Set only in bind. Reading it before the first bind throws.
     */
    lateinit var componentRenderer: ComponentRenderer
    override fun getKoin(): Koin = KoinHelper.koin()
}
