/*
 * Drives the playlist's video player. Binding maps the renderer to a season model and loads it
 * into the player. The stored renderer lets NextVideosLoader, installed as the controller's
 * onDetach, fetch follow-up videos, and those fetches are held in disposables.
 */
package app.playlist.render

import app.analytics.events.PaginationController
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.widget.VideoContainerPlayerView
import app.hero.mapping.ComponentMapper
import app.links.data.ContentRepositoryHolder
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import org.koin.core.inject
import unnamed.DeferredAction

class PlaylistPlayerPresenter(
    val playlistPlayerWidget: VideoContainerPlayerView,
    infinitePagination: PaginationController,
    @JvmField var componentRenderer: ComponentRenderer? = null
) : ItemViewHolder(playlistPlayerWidget), ComponentRendererSink, KoinComponent {

    /**
     * Resolved lazily through Koin on first access to value.
     */
    val playerViewModel = inject<ContentRepositoryHolder>()
    val disposables = CompositeDisposable()

    init {
        playlistPlayerWidget.presenter.presenter.setPaginationCallback(
            DeferredAction(0, infinitePagination)
        )
        // Replaces whatever onDetach handler the controller held before.
        infinitePagination.onDetach =
            NextVideosLoader(this)
        playlistPlayerWidget.detachCallback = DeferredAction(1, this)
    }

    override fun bind(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
        playlistPlayerWidget.presenter.presenter.loadModel(ComponentMapper.seasonMapper(componentRenderer))
    }

    override fun setComponentRenderer(componentRenderer: ComponentRenderer?) {
        this.componentRenderer = componentRenderer
    }
}
