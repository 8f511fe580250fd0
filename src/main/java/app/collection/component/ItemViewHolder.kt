/*
 * Abstract holder for an item View; subclasses implement bind to fill that view from a
 * ComponentRenderer.
 */
package app.collection.component

import android.view.View

abstract class ItemViewHolder(
    val itemView: View
) {
    abstract fun bind(componentRenderer: ComponentRenderer)
}
