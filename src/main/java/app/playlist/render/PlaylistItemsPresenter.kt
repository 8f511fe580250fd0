/*
 * Binds a renderer to the playlist list. It rewires the pagination observers to the renderer's
 * parent and shares the renderer through the sink. It then replaces the adapter's items with list
 * models built from the visible items, keeping their indexes.
 */
package app.playlist.render

import app.analytics.events.PaginationController
import app.analytics.events.PaginationObserver
import app.analytics.events.RendererObserver
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.widget.PlaylistView
import app.hero.mapping.ComponentMapper

class PlaylistItemsPresenter(
    private val playlistWidget: PlaylistView,
    private val infinitePagination: PaginationController,
    private val componentRendererProvider: ComponentRendererSink
) : ItemViewHolder(playlistWidget) {

    override fun bind(componentRenderer: ComponentRenderer) = with(componentRenderer.parent) {
        // Clearing first stops observers from earlier binds from piling up; removeObservers drops
        // every observer under that owner.
        infinitePagination.stateLiveData.removeObservers(infinitePagination.lifecycleOwner)
        infinitePagination.refreshSignal.removeObservers(infinitePagination.lifecycleOwner)
        // Observers are added back only when another page exists, so the last page leaves
        // pagination unobserved.
        if (pagination.hasNextPage()) {
            infinitePagination.stateLiveData.observe(
                infinitePagination.lifecycleOwner,
                RendererObserver(infinitePagination, this)
            )
            infinitePagination.refreshSignal.observe(
                infinitePagination.lifecycleOwner, PaginationObserver(
                    infinitePagination, this
                )
            )
        }
        componentRendererProvider.setComponentRenderer(componentRenderer)
        playlistWidget.adapter.itemsList = componentRenderer.getVisibleItems().mapIndexed { index, item ->
            ComponentMapper.listVideoMapper(item, componentRenderer, index)
        }
    }
}
