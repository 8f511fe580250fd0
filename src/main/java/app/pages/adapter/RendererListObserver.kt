/*
 * Property delegate over the renderer list. Each time the list is reassigned, it clears
 * onFilterChanged on every old renderer's parent, then gives every new renderer's parent a
 * ComponentChangeNotifier built against the new list.
 */
package app.pages.adapter

import app.collection.component.ComponentRenderer
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class RendererListObserver(
    initial: List<ComponentRenderer>,
    private val adapter: PageComponentAdapter
) : ObservableProperty<List<ComponentRenderer>>(initial) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<ComponentRenderer>,
        newValue: List<ComponentRenderer>
    ) {
        // Clearing comes first, so a parent found only in the old list no longer refers to the old
        // list; a parent found in both lists is set again below.
        oldValue.forEach { itemRenderer ->
            itemRenderer.parent.onFilterChanged = null
        }
        // Renderers that share a parent overwrite each other's handler, so the parent keeps the
        // notifier of its last renderer in the list.
        newValue
            .forEach {
                val notify = ComponentChangeNotifier(adapter, newValue, it)
                it.parent.onFilterChanged = notify
            }
    }
}
