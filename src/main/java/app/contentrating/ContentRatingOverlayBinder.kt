package app.contentrating

import io.reactivex.rxkotlin.addTo as addToComposite
import f.a.b0.lifecycle.LifecycleBridge
import f.a.b0.lifecycle.Toggles
import app.overlay.listener.PlayerOverlay
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource
import app.video.player.PlayerController
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LifecycleObserver

class ContentRatingOverlayBinder(
    private val view: PlayerOverlay.VisibilityListener,
    private val lifecycleManager: Toggles,
    private val lifecycleProvider: LifecycleBridge
) : PlayerOverlay {

    private val disposables = CompositeDisposable()

    /**
     * The subscription is held until hide, or onStop when lifecycleManager is enabled. Throws if
     * the target is not a PlayerController.
     */
    override fun <V> attach(target: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource {
        (target as PlayerController).isContentRatingOverlayVisibleObservable
            .subscribe { view.setVisibility(it) }
            .addToComposite(disposables)
    }

    /**
     * clear rather than dispose, so attach can subscribe again afterwards.
     */
    override fun hide() {
        disposables.clear()
    }

    override fun show() {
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
