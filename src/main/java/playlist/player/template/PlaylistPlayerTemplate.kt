/*
 * Assembles the "playlist-player" component from four renderers: a sticky player, the playing
 * video's metadata, a static next-up header and the playlist items. They share one
 * PlaylistPlayerHolder, which is created lazily, and objects looked up per Arguments through
 * CachedInitializer. A click on a playlist item reaches the holder, which publishes the position
 * through index. VideoContainerPlayerView reads that LiveData, and its getPlayingVideoItemIndex()
 * result feeds both PlaylistView and PlayingVideoPresenter.
 */
package playlist.player.template

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import app.analytics.events.PaginationController
import app.article.model.StatusBadge
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.widget.PlaylistView
import app.component.widget.VideoContainerPlayerView
import app.component.widget.VideoMetadataView
import app.content.model.ListVideoModel
import app.image.glide.SingleEventLiveData
import app.playlist.render.PlayingVideoPresenter
import app.playlist.render.PlaylistItemBinder
import app.playlist.render.PlaylistItemsPresenter
import app.playlist.render.PlaylistPlayerPresenter
import app.util.CachedInitializer
import com.diy.watcher.R

class PlaylistPlayerTemplate(templateId: String) :
    CollectionComponent(templateId, listOf(StatusBadge.LiveBadge, StatusBadge.LockedBadge)) {

    override fun shouldRefresh(): Boolean = true

    /**
     * Created on first access. The same instance goes to VideoContainerPlayerView, PlaylistView
     * and PlaylistItemsPresenter, so clicks in the list reach the player through it.
     */
    private val holder: PlaylistPlayerHolder by lazy {
        PlaylistPlayerHolder()
    }

    private val controllerCache = CachedInitializer<Arguments, PaginationController> {
        PaginationController(it)
    }

    private val metadataCache = CachedInitializer<Arguments, VideoContainerPlayerView> {
        VideoContainerPlayerView(it, holder.index)
    }

    /**
     * Building a PlaylistView first looks up metadataCache for the same Arguments, so the list is
     * given the playing index from the player view.
     */
    private val playerCache = CachedInitializer<Arguments, PlaylistView> {
        PlaylistView(
            it.context,
            it.lifecycleOwner,
            holder,
            metadataCache[it].getPlayingVideoItemIndex(),
            it.pageRequestListener
        )
    }

    override fun createTemplateItems(): List<ComponentRenderer> = listOf(
        object : ComponentRenderer(this) {
            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                return PlaylistPlayerPresenter(
                    metadataCache[arguments], controllerCache[arguments]
                )
            }
        }.apply { setSticky(true) },
        object : ComponentRenderer(this) {
            // Reads the playing index from metadataCache, so the metadata shown follows the video
            // the player reports as playing.
            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                return PlayingVideoPresenter(
                    arguments.lifecycleOwner, VideoMetadataView(
                        arguments
                    ), metadataCache[arguments].getPlayingVideoItemIndex()
                )
            }
        },
        object : ComponentRenderer(this) {
            // Inflated with attachToRoot false: the parent supplies the layout params, and the
            // view is left for its container to add.
            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                return NextUpViewHolder(
                    arguments,
                    LayoutInflater.from(arguments.context)
                        .inflate(R.layout.next_up_in_playlist, arguments.parent, false)
                )
            }
        },
        object : ComponentRenderer(this) {
            // Returns false for any renderer it is compared with.
            override fun isEquivalentTo(componentRenderer: ComponentRenderer): Boolean = false
            override fun createViewHolder(arguments: Arguments): ItemViewHolder {
                return PlaylistItemsPresenter(
                    playerCache[arguments],
                    controllerCache[arguments],
                    holder
                )
            }
        }
    )

    class NextUpViewHolder(arguments: Arguments, view: View) : ItemViewHolder(view) {
        override fun bind(componentRenderer: ComponentRenderer) {
            // Static header; nothing to bind.
        }
    }

    /**
     * Starts with no renderer, since null is passed to PlaylistItemBinder; setComponentRenderer
     * stores one later.
     */
    class PlaylistPlayerHolder : PlaylistItemBinder(null) {
        var renderer: ComponentRenderer? = null
        /**
         * Written on every onItemClick and exposed read-only as index.
         */
        val indexData = SingleEventLiveData<Int>()

        override fun getComponentRenderer(): ComponentRenderer? = renderer

        override fun setComponentRenderer(componentRenderer: ComponentRenderer?) {
            renderer = componentRenderer
        }

        val index: LiveData<Int> = indexData
        override fun onItemClick(itemModel: ListVideoModel, position: Int) {
            super.onItemClick(itemModel, position)
            // Runs after the base handling. For example, clicking position 3 emits 3 through index
            // to VideoContainerPlayerView.
            indexData.value = position
        }
    }
}
