package app.contentrating

import io.reactivex.rxkotlin.addTo as addToComposite
import app.discovery.player.presenter.PlayerEvent
import app.overlay.OverlayInfo
import app.overlay.OverlayState
import app.overlay.listener.OverlayRegistry
import app.video.player.PlayerController as DiscoveryPlayer
import f.a.player.item.MediaItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Presenter which manages the overlay with the content rating display. The overlay is shown once per media item
 * while no other extra overlay is shown, and hidden again after [dismissTimeout] seconds.
 */
class ContentRatingOverlayPresenter(
    private val discoveryPlayer: DiscoveryPlayer,
    private val extraOverlayRegistry: OverlayRegistry
) {

    private val disposables = CompositeDisposable()
    /**
     * Read once at construction and used in seconds by the dismiss timer.
     */
    private val dismissTimeout = discoveryPlayer.exoPlayerWrapper.config.service.contentRatingOverlayTimeout.toLong()
    private var currentMediaId: String? = null
    private var overlayShown: Boolean = false

    /**
     * Whether the extra overlay currently shown is the content rating one
     */
    val isContentRatingOverlayVisible: Boolean
        get() {
            // False when no extra overlay is current, even if content rating is unregistered and
            // the index is -1.
            val currentIndex = extraOverlayRegistry.current?.index
            val contentRatingIndex = getContentRatingValue()
            return currentIndex != null && currentIndex == contentRatingIndex
        }

    /**
     * Index of the content rating overlay in the registry, -1 if it is not registered
     */
    fun getContentRatingValue(): Int =
        extraOverlayRegistry.findIdByType(OverlayInfo.OverlayType.CONTENT_RATING) ?: -1

    companion object {
        /**
         * Returns mediaItem unchanged; event is not used.
         */
        @JvmStatic
        fun selectMediaItem(event: PlayerEvent.Signal, mediaItem: MediaItem) = mediaItem
    }

    /**
     * Should be called to notify presenter that some media is selected
     */
    fun onMediaItemChanged(selectedMediaItem: MediaItem) {
        // Reselecting the same media id keeps overlayShown, so the overlay is not shown twice for
        // one item.
        if (currentMediaId != selectedMediaItem.mediaId) {
            overlayShown = false
            currentMediaId = selectedMediaItem.mediaId
        }
    }

    fun isContentRatingAvailable() = getContentRatingValue() != -1

    fun isOverlayNotShown() = !overlayShown

    /**
     * Shows the content rating overlay when no other extra overlay is shown and hides it after the timeout
     */
    fun showOverlay() {
        // While another extra overlay is current, nothing happens and overlayShown stays false, so
        // a later call can still show it.
        if (extraOverlayRegistry.current == null) {
            overlayShown = true
            discoveryPlayer.overlayStateHolder.subject.onNext(OverlayState.OverlayStateEvent(getContentRatingValue(), true))
            discoveryPlayer.overlayVisibilityHolder.subject.onNext(true)
            // Each call starts its own timer; the filter skips dismissal if another overlay, or
            // none, is current by then.
            Observable.timer(dismissTimeout, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isContentRatingOverlayVisible }
                .subscribe { onDismissContentRatingOverlay() }
                .addToComposite(disposables)
        }
    }

    /**
     * Uses the index at call time, so -1 is sent if content rating is no longer registered.
     */
    fun onDismissContentRatingOverlay() {
        discoveryPlayer.overlayStateHolder.subject.onNext(OverlayState.OverlayStateEvent(getContentRatingValue(), false))
        discoveryPlayer.overlayVisibilityHolder.subject.onNext(false)
    }
}
