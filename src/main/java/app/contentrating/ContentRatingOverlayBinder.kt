package app.contentrating

import io.reactivex.rxkotlin.addTo as addToComposite
import f.a.b0.lifecycle.LifecycleBridge
import f.a.b0.lifecycle.Toggles
import app.overlay.listener.PlayerOverlay
import app.media.core.player.api.PlaylistController
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LifecycleObserver

class ContentRatingOverlayBinder(
    private val view: PlayerOverlay.VisibilityListener,
    private val lifecycleManager: Toggles,
    private val lifecycleProvider: LifecycleBridge
) : PlayerOverlay<PlaylistController> {

    private val disposables = CompositeDisposable()

    /**
     * The subscription is held until detach, or onStop when lifecycleManager is enabled.
     */
    override fun attach(player: PlaylistController) {
        player.isContentRatingOverlayVisibleObservable
            .subscribe { view.setVisibility(it) }
            .addToComposite(disposables)
    }

    /**
     * clear rather than dispose, so attach can subscribe again afterwards.
     */
    override fun detach() {
        disposables.clear()
    }

    override fun start() {
        // The view must also implement LifecycleObserver, or this cast throws ClassCastException.
        lifecycleProvider.addObserver(view as LifecycleObserver)
    }

    override fun onStop() {
        // Subscriptions are only dropped on stop when the lifecycle manager's flag is set
        if (lifecycleManager.enabled) {
            disposables.clear()
        }
    }
}
