/*
 * Property delegate that calls notifyDataSetChanged on its adapter after every assignment, even
 * when the new list equals the old one.
 */
package app.ui.content.labels

import app.content.model.ListVideoModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ItemsChangeObserver<T : ItemsAdapter.ItemViewHolder>(
    initialValue: List<ListVideoModel>,
    private val adapter: ItemsAdapter<T>
) : ObservableProperty<List<ListVideoModel>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<ListVideoModel>,
        newValue: List<ListVideoModel>
    ) = adapter.notifyDataSetChanged()
}
