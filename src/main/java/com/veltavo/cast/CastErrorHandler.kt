/*
 * Turns a cast receiver failure into a player error while the owning lifecycle is started. Between
 * ON_START and ON_STOP it holds one subscription to the facade's cast state. Every CastEvent.Error
 * it sees pushes a VideoError onto the shared player state subject, so player-state observers
 * react as they would to a local playback failure.
 */
package com.veltavo.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.cast.state.CastState as CastEvent
import app.cast.facade.CastFacade
import app.player.BehaviorStateHolder
import media.error.codes.PlayerError
import app.media.core.player.api.PlayerEvent as VideoPlayerState

class CastErrorHandler(
    private val castInteractor: CastFacade,
    private val playerStateObservable: BehaviorStateHolder<VideoPlayerState>
) : LifecycleObserver {

    /**
     * Cleared rather than disposed on stop, so the same container accepts new subscriptions on the
     * next start.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set by the caller; onDestroy can only unregister this observer when it is non-null.
     */
    var lifecycle: Lifecycle? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        disposables.clear()

        castInteractor.observeCastState()
            .filter { isCastReceiverError(it) }
            .subscribe { setCastErrorState() }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    private fun isCastReceiverError(it: CastEvent): Boolean = it == CastEvent.Error

    private fun setCastErrorState() {
        playerStateObservable.subject
            .onNext(
                VideoPlayerState.VideoError(
                    PlayerError.ErrorType90k.Error90001,
                    Exception("Unrecoverable error on cast remote player")
                )
            )
    }
}
