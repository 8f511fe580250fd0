/*
 * Feeds a ComponentRenderer's content into a LinksView. bind keeps the renderer, takes its visible
 * items, drops those without a link and hands the remaining links to the view as a single model.
 */
package app.tabbed.networkpicker

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.article.model.CollectionItem
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder

class LinksViewHolder(
        itemView: View,
        val listener: ComponentRenderer.ComponentListener?,
        lifecycleOwner: LifecycleOwner
) : ItemViewHolder(itemView) {

    var renderer: ComponentRenderer? = null
    private var links: List<CollectionItem> = emptyList()

    override fun bind(componentRenderer: ComponentRenderer) {
        renderer = componentRenderer
        // The item view must be a LinksView; any other view type throws ClassCastException here.
        val linksView = itemView as LinksView
        linksView.apply {
            links = componentRenderer.visibleItems
            bind(
                listOf(
                    LinksView.LinksComponentModel(this@LinksViewHolder.links.mapNotNull { it.link })
                )
            )
        }
    }
}
