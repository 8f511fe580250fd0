/*
 * Builds the "playlist" collection component as a single renderer whose view holder shows a paged
 * list of videos. Each createViewHolder call wires a fresh PlaylistItemHolder, PlaylistView and
 * PaginationController together, with no objects shared across calls. Item clicks are forwarded to
 * the component's click listener along with the clicked visible item.
 */
package playlist.player.template

import app.ads.timeline.dispatchWithDefaults
import app.analytics.events.PaginationController
import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ComponentRenderer.ComponentListener
import app.collection.component.ItemViewHolder
import app.component.widget.PlaylistView
import app.content.model.ListVideoModel
import app.playlist.render.PlaylistItemBinder
import app.playlist.render.PlaylistItemsPresenter
import androidx.lifecycle.MutableLiveData as ScreenState

class PlaylistTemplate(templateId: String) :
    CollectionComponent(templateId, listOf(StatusBadge.LiveBadge, StatusBadge.LockedBadge)) {

    override fun shouldRefresh(): Boolean = true

    override fun createTemplateItems(): List<ComponentRenderer> = listOf(object : ComponentRenderer(
        this
    ) {
        override fun isEquivalentTo(componentRenderer: ComponentRenderer): Boolean = false

        override fun createViewHolder(arguments: Arguments): ItemViewHolder {
            // This renderer is handed to the holder so onItemClick can report clicks against its
            // visible items.
            val itemHolder = PlaylistItemHolder(arguments.itemClickListener, this)
            // Gets a new ScreenState that holds no value, unlike the playlist-player template,
            // which passes the player's playing index.
            val playlistView = PlaylistView(
                arguments.context, arguments.lifecycleOwner, itemHolder, ScreenState(),
                arguments.pageRequestListener
            )
            val controller = PaginationController(arguments)
            return PlaylistItemsPresenter(playlistView, controller, itemHolder)
        }
    })

    class PlaylistItemHolder(
        private val clickListener: ComponentListener,
        renderer: ComponentRenderer?
    ) : PlaylistItemBinder(renderer) {
        // Starts as the renderer passed from createViewHolder and may be replaced or cleared
        // through setComponentRenderer.
        var renderer: ComponentRenderer? = renderer

        // Reads and writes go to renderer, so setting it changes what onItemClick uses.
        override fun getComponentRenderer(): ComponentRenderer? = renderer

        override fun setComponentRenderer(componentRenderer: ComponentRenderer?) {
            renderer = componentRenderer
        }

        override fun onItemClick(itemModel: ListVideoModel, position: Int) {
            super.onItemClick(itemModel, position)
            // Nothing is dispatched when renderer is null. The position must index the visible
            // items: a click at 2 dispatches the third visible item, and an out-of-range position
            // throws.
            renderer?.let { current ->
                clickListener.dispatchWithDefaults(current, current.visibleItems[position])
            }
        }
    }
}
