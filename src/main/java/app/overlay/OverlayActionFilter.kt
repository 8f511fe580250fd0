/*
 * Decides whether a playback control action may run, from the overlay currently in the registry
 * and two flags raised by player events. The constructor subscribes to the player's ad events and
 * yield events, and each emission sets one flag; nothing in the class clears either flag
 * afterwards. isActionAllowed checks the current overlay's type first: a play-next or
 * server-side-ad overlay decides on its own, and any other case lets the two flags refuse their
 * groups of actions.
 */
package app.overlay

import io.reactivex.rxkotlin.addTo as addToComposite
import app.discovery.player.presenter.PlayerEvent
import app.overlay.listener.OverlayRegistry
import app.video.player.PlayerController
import app.player.controls.PlaybackActionDispatcher.Action
import app.player.controls.PlaybackActionDispatcher.Action.FastForwardAction
import app.player.controls.PlaybackActionDispatcher.Action.PauseAction
import app.player.controls.PlaybackActionDispatcher.Action.PlayAction
import app.player.controls.PlaybackActionDispatcher.Action.RewindAction
import app.player.controls.PlaybackActionDispatcher.Action.ScrubAction
import app.player.controls.PlaybackActionDispatcher.Action.SeekToLiveAction
import app.player.controls.PlaybackActionDispatcher.Action.TogglePlayPauseAction
import io.reactivex.disposables.CompositeDisposable

class OverlayActionFilter(
    discoveryPlayer: PlayerController,
    private val overlayRegistry: OverlayRegistry
) {
    private var seekActionsDisabled = false
    private var playbackActionsDisabled = false
    /**
     * These instances serve only as class samples for the checks in isActionAllowed, so the
     * constructor arguments of FastForwardAction, RewindAction and ScrubAction have no effect on
     * any result.
     */
    private val allActions = listOf(
        PlayAction,
        PauseAction,
        TogglePlayPauseAction,
        FastForwardAction(),
        RewindAction(),
        ScrubAction(),
        SeekToLiveAction
    )
    private val playbackDisabledActions = listOf(
        FastForwardAction(),
        RewindAction(),
        ScrubAction(),
        SeekToLiveAction
    )
    private val seekDisabledActions = listOf(
        FastForwardAction(),
        RewindAction(),
        ScrubAction(),
        SeekToLiveAction
    )
    /**
     * Refused once playbackActionsDisabled is set, but only when no play-next or server-side-ad
     * overlay is current.
     */
    private val liveDisabledActions = listOf(
        PlayAction,
        PauseAction,
        TogglePlayPauseAction
    )
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        discoveryPlayer.adEvents().subscribe(this::onSeekActionsDisabled)
            .addToComposite(disposables)
        discoveryPlayer.yieldEvents().subscribe(this::onPlaybackActionsDisabled)
            .addToComposite(disposables)
    }

    fun onSeekActionsDisabled(signal: PlayerEvent.Signal) {
        seekActionsDisabled = true
    }

    fun onPlaybackActionsDisabled(signal: PlayerEvent.Signal) {
        playbackActionsDisabled = true
    }

    // Actions are matched by their class, not by equality
    fun isActionAllowed(action: Action): Boolean {
        // A null current overlay, or one of any other type, falls to the last branch, where the
        // flags act independently: with only seekActionsDisabled set, ScrubAction is refused while
        // PlayAction passes.
        return when (overlayRegistry.current?.getOverlayType()) {
            // With a play-next overlay current, every action in allActions is refused whatever the
            // flags hold.
            OverlayInfo.OverlayType.PLAY_NEXT -> allActions.none { action::class.java == it::class.java }
            OverlayInfo.OverlayType.SERVER_SIDE_AD -> playbackDisabledActions.none { action::class.java == it::class.java }
            else -> {
                (!seekActionsDisabled ||
                        seekDisabledActions.none { action::class.java == it::class.java }) &&
                (!playbackActionsDisabled ||
                        liveDisabledActions.none { action::class.java == it::class.java })
            }
        }
    }

}
