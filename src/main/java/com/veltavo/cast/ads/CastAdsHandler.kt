/*
 * Relays remote cast playback state into the local player. Ad-break lists become ad playback
 * ranges, and position updates become ad-roll start and end events. A subscription is opened at
 * construction and reopened on each ON_START, and ON_STOP drops it. The adsPlaying flag is the
 * only state, and it makes start and end fire once per transition.
 */
package com.veltavo.cast.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.cast.state.CastState as CastEvent
import app.cast.facade.CastFacade
import cast.adbreak.CastAdBreak as AdBreakInfo
import app.video.player.PlayerController
import player.plugin.event.EventData.AdData
import player.plugin.event.PlayerEvent
import app.logging.DiscoPlayerLog as PlayerLog
import app.cast.CastMappers.castMediaMapper as castAdBreakMapper

class CastAdsHandler(
    private val player: PlayerController,
    private val castInteractor: CastFacade
) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    var lifecycle: Lifecycle? = null

    /**
     * The last ad state reported to the player. It is reset on start and stop, so an ad still
     * running after a restart yields a fresh AdRollStart.
     */
    private var adsPlaying = false

    init {
        // Subscribes before any lifecycle event, so events are handled even before ON_START
        // arrives.
        subscribeToCastEvents()
    }

    private fun subscribeToCastEvents() {
        castInteractor.observeCastState()
            .subscribe { handleCastEvent(it) }
            .addTo(disposables)
    }

    private fun handleCastEvent(event: CastEvent) {
        when (event) {
            is CastEvent.CastPlaybackPlaying -> dispatchAdBreakInfo(event.adBreaks)
            is CastEvent.CastPlaybackPositionUpdated -> dispatchAdRollPositionInfo()
            else -> {
            }
        }
    }

    private fun dispatchAdBreakInfo(adBreak: List<AdBreakInfo>) {
        PlayerLog.debug("dispatchAdBreakInfo: ${adBreak.size}")
        player.adPlaybackRangesHolder.subject.onNext(
            adBreak.map(castAdBreakMapper))
    }

    /**
     * Edge-detects on isPlayingAd. With successive updates reporting true, true, false, only the
     * first emits AdRollStart and only the third emits AdRollEnd. Steady states emit nothing.
     */
    private fun dispatchAdRollPositionInfo() {
        if (!adsPlaying && castInteractor.isPlayingAd()) {
            adsPlaying = true
            player.playbackSession.subject.onNext(
                PlayerEvent.AdRollStart(
                    AdData.AdTimeline(1, 0L, 0L)
                )
            )
        } else if (adsPlaying && !castInteractor.isPlayingAd()) {
            adsPlaying = false
            player.playbackSession.subject.onNext(
                PlayerEvent.AdRollEnd(
                    AdData.AdTimeline(1, 0L, 0L)
                )
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        adsPlaying = false
        disposables.clear()

        subscribeToCastEvents()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        adsPlaying = false
        disposables.clear()
    }

}
