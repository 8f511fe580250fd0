/*
 * Drives the pause ad overlay for the content player from three event streams: ad overlay events,
 * playback events and active-state changes. Each stream has a `should…` check and an `on…`
 * handler, and every check returns true only while `extraOverlayRegistry` holds a PAUSE_AD id.
 * Showing and hiding the ad send matching true/false values to three places: the player's overlay
 * state, its ad-active flag and the ad controller's bool subject. Whether the ad is currently on
 * screen is read from the static `OverlayRegistry.current`, not from the injected registry.
 */
package player.ad.discovery

import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import ads.ssai.overlay.AdPlaybackController as AdOverlayController
import app.ads.timeline.getKoinScope
import app.video.player.PlayerController
import f.a.player.ad.state.AdState as AdOverlayEvent
import player.state.PlaybackState as PlaybackEvent
import player.state.PlaybackState
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.overlay.OverlayInfo
import app.overlay.OverlayState
import app.overlay.listener.OverlayRegistry

/**
 * Shows and hides the pause ad overlay on top of the content player.
 */

class AdPlaybackController(
    val discoveryPlayer: PlayerController,
    private val extraOverlayRegistry: OverlayRegistry,
    override val koinInstance: Koin = KoinHolder.koin!!
) : KoinComponentProvider {

    private val disposables = CompositeDisposable()

    /**
     * Resolved once, at construction, from the "playerSession" scope. The parameters come from
     * PlayerParamsProvider, which reads this controller's `discoveryPlayer`, so that property must
     * be usable by then.
     */
    private val adEventHandler: AdOverlayController =
        getKoin().getOrCreateScope(
            "playerSession",
            PlayerScopes.playerScope
        ).get(AdOverlayController::class, null, PlayerParamsProvider(this))

    internal fun shouldHandleAdOverlayEvent(event: AdOverlayEvent): Boolean {
        return isAdPlaying()
    }

    // The pause action sets Buffering (PlaybackActionDispatcher; Paused is the rewind's state).
    internal fun isContentPaused(event: AdOverlayEvent): Boolean {
        return discoveryPlayer.playbackStateHolder.value is PlaybackState.Buffering
    }

    // Shows the pause ad overlay when no other overlay is displayed, or forwards ad updates.
    internal fun onAdOverlayEvent(event: AdOverlayEvent?) {
        if (event is AdOverlayEvent.Idle) {
            // The ad is only shown when no overlay is current, so it never replaces one already on
            // screen.
            if (OverlayRegistry.current == null) {
                discoveryPlayer.hideControls()
                // The id comes from `getPauseAdCode()`, so `pauseAd()` later sends `false` for the
                // same id.
                discoveryPlayer.overlayStateHolder.subject.onNext(OverlayState.OverlayStateEvent(getPauseAdCode(), true))
                discoveryPlayer.adActiveHolder.subject.onNext(true)
                adEventHandler.boolSubject.subject.onNext(true)
            }
        } else if (event is AdOverlayEvent.AdLoadError) {
            // Load errors are passed on unchanged to the ad controller; nothing is shown or
            // hidden.
            adEventHandler.eventSubject.subject.onNext(event)
        }
    }

    internal fun shouldHandlePlaybackEvent(event: PlaybackEvent): Boolean {
        return isAdPlaying()
    }

    /**
     * Any playback event, whatever its kind, closes the pause ad while it is the current overlay.
     */
    internal fun onPlaybackEvent(event: PlaybackEvent?) {
        if (isPauseAdActive()) {
            pauseAd()
        }
    }

    internal fun shouldHandleStateChange(active: Boolean): Boolean {
        return isAdPlaying()
    }

    internal fun onStateChange(active: Boolean) {
        // Only a change to active closes the ad; a change to inactive leaves it showing.
        if (isPauseAdActive() && active) {
            pauseAd()
        }
    }

    private fun getPauseAdCode(): Int {
        // -1 means the registry has no PAUSE_AD entry, and `isAdPlaying()` tests for exactly that
        // value.
        return extraOverlayRegistry.findIdByType(OverlayInfo.OverlayType.PAUSE_AD) ?: -1
    }

    private fun pauseAd() {
        // Sends the hide values in the same order the show path sends its true values.
        val overlayId = getPauseAdCode()
        discoveryPlayer.overlayStateHolder.subject.onNext(OverlayState.OverlayStateEvent(overlayId, false))
        discoveryPlayer.adActiveHolder.subject.onNext(false)
        adEventHandler.boolSubject.subject.onNext(false)
    }

    private fun isAdPlaying(): Boolean {
        return getPauseAdCode() != -1
    }

    private fun isPauseAdActive(): Boolean {
        val currentOverlay = OverlayRegistry.current
        // The ad counts as active only when the global current overlay exists and has the PAUSE_AD
        // type.
        return currentOverlay != null && currentOverlay.getOverlayType() == OverlayInfo.OverlayType.PAUSE_AD
    }

    override fun getKoin(): Koin {
        // Koin lookups here go through `getKoinScope(this)` rather than returning `koinInstance`
        // directly.
        return getKoinScope(this)
    }
}
