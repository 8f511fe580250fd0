/*
 * Turns each playback Action into calls on the player controller, then reports a PlaybackState for
 * it. Play, pause and toggle go to the cast manager while casting and otherwise set the local
 * wrapper's play-when-ready flag. Skip, scrub and live actions always go through the presenter,
 * and also seek the cast manager while casting. After the chosen branch returns, dispatch pushes a
 * fixed PlaybackState for the action into the player's state holder subject.
 */
package app.player.controls

import app.mapping.TimeBarScrubRelay
import app.video.player.PlayerController as DiscoveryPlayer
import player.state.PlaybackState

class PlaybackActionDispatcher(
    private val discoveryPlayer: DiscoveryPlayer
) {

    /**
     * The state update at the end runs after every branch, so a branch that throws skips the state
     * push for that action.
     */
    fun dispatch(action: Action) {
        when (action) {
            Action.PlayAction -> {
                when {
                    discoveryPlayer.isCasting() -> discoveryPlayer.castManager.play()
                    else -> discoveryPlayer.exoPlayerWrapper.setPlayWhenReady(true)
                }
            }
            Action.PauseAction -> {
                when {
                    discoveryPlayer.isCasting() -> discoveryPlayer.castManager.pause()
                    else -> discoveryPlayer.exoPlayerWrapper.setPlayWhenReady(false)
                }
            }
            Action.TogglePlayPauseAction -> {
                when {
                    // isCasting() picks the target; its playing state decides play or pause.
                    discoveryPlayer.isCasting() && discoveryPlayer.castManager.isCastPlaying() -> discoveryPlayer.castManager.pause()
                    // Reached only when casting and the cast session is not playing, so toggling
                    // resumes the cast session.
                    discoveryPlayer.isCasting() -> discoveryPlayer.castManager.play()
                    // Reached only when not casting; the cast checks above come first, so the
                    // local isPlaying is never consulted during a cast.
                    discoveryPlayer.isPlaying() -> discoveryPlayer.exoPlayerWrapper.setPlayWhenReady(false)
                    else -> discoveryPlayer.exoPlayerWrapper.setPlayWhenReady(true)
                }
            }
            is Action.FastForwardAction -> {
                // The presenter skips on every call, casting or not; speedFactor defaults to 1
                // when the action is built without one.
                discoveryPlayer.discoveryPlayerPresenter.skipForward(action.speedFactor)
                // While casting, seek to further position
                if (discoveryPlayer.isCasting()) {
                    // Skips ahead by one skip jump, e.g. 10000 ms + 5000 = 15000 ms.
                    val newPosition = (discoveryPlayer.getPositionMs() + discoveryPlayer.playerAttributes().skipJumpMs)
                    discoveryPlayer.castManager.seekTo(newPosition)
                }
            }
            is Action.RewindAction -> {
                discoveryPlayer.discoveryPlayerPresenter.skipBackward(action.speedFactor)
                // While casting, seek to prior position
                if (discoveryPlayer.isCasting()) {
                    // Subtracts one skip jump from the current position, e.g. 20000 ms - 5000 =
                    // 15000 ms.
                    val newPosition = (discoveryPlayer.getPositionMs() - discoveryPlayer.playerAttributes().skipJumpMs)
                    discoveryPlayer.castManager.seekTo(newPosition)
                }
            }
            is Action.ScrubAction -> {
                // nextControl runs for every scrub action, including one whose scrubAction is
                // null.
                discoveryPlayer.discoveryPlayerPresenter.nextControl()
                // scrubAction is nullable; null and any scrub event other than Start or Stop fall
                // to else and do nothing more.
                when (action.scrubAction) {
                    is TimeBarScrubRelay.ScrubAction.Start -> discoveryPlayer.discoveryPlayerPresenter.showSubtitles()
                    is TimeBarScrubRelay.ScrubAction.Stop -> {
                        discoveryPlayer.discoveryPlayerPresenter.init()
                        // The same positionMs goes to the presenter seek every time and to the
                        // cast seek only while casting.
                        action.scrubAction.positionMs.also {
                            discoveryPlayer.discoveryPlayerPresenter.seekTo(it)
                            // While casting, seek to scrub position
                            if (discoveryPlayer.isCasting()) {
                                discoveryPlayer.castManager.seekTo(it)
                            }
                        }
                    }
                    else -> Unit
                }
            }
            Action.SeekToLiveAction -> {
                discoveryPlayer.discoveryPlayerPresenter.kickEvents()
                // While casting, seek to live position
                if (discoveryPlayer.isCasting()) {
                    // The cast target comes from getPositionMs2(true) rather than from skip-jump
                    // arithmetic.
                    val newPosition = (discoveryPlayer.getPositionMs2(true))
                    discoveryPlayer.castManager.seekTo(newPosition)
                }
            }
            Action.NextAction -> {
                discoveryPlayer.trackSelectionHandler.showAudioSelection()
                discoveryPlayer.discoveryPlayerPresenter.nextControl()
            }
            Action.StopAction -> {
                discoveryPlayer.discoveryPlayerPresenter.prepare()
            }
            Action.ReplayAction -> {
                discoveryPlayer.setQuality(6)
            }
            Action.PreviousAction -> {
                discoveryPlayer.trackSelectionHandler.showCaptionSelection()
                discoveryPlayer.discoveryPlayerPresenter.nextControl()
            }
            Action.RestartAction -> {
                discoveryPlayer.trackSelectionHandler.show()
                discoveryPlayer.discoveryPlayerPresenter.nextControl()
            }
        }
        // Runs after the action's branch, so subscribers see the state only once the player calls
        // above have returned.
        updatePlaybackStateHolder(action)
    }

    /**
     * Maps each of the twelve actions to its own PlaybackState and emits it on the holder's
     * subject. Because the when is used as an expression, a new Action subclass without a mapping
     * here fails to compile.
     */
    private fun updatePlaybackStateHolder(action: Action) {
        discoveryPlayer.playbackStateHolder.subject.onNext(
            when (action) {
                Action.PlayAction -> PlaybackState.Idle
                Action.PauseAction -> PlaybackState.Buffering
                Action.TogglePlayPauseAction -> PlaybackState.Ready
                is Action.FastForwardAction -> PlaybackState.Playing
                is Action.RewindAction -> PlaybackState.Paused
                is Action.ScrubAction -> PlaybackState.Preparing
                Action.SeekToLiveAction -> PlaybackState.Ended
                Action.NextAction -> PlaybackState.Seeking
                Action.StopAction -> PlaybackState.Stopped
                Action.ReplayAction -> PlaybackState.Failed
                Action.PreviousAction -> PlaybackState.Loading
                Action.RestartAction -> PlaybackState.Released
            }
        )
    }

    /**
     * Parameterless actions are singletons compared by identity. The data classes carry a speed
     * factor or an optional scrub event and compare by value.
     */
    sealed class Action {
        object PlayAction : Action()
        data class FastForwardAction(val speedFactor: Int = 1) : Action()
        object PauseAction : Action()
        data class RewindAction(val speedFactor: Int = 1) : Action()
        data class ScrubAction(val scrubAction: TimeBarScrubRelay.ScrubAction? = null) : Action()
        object SeekToLiveAction : Action()
        object NextAction : Action()
        object StopAction : Action()
        object ReplayAction : Action()
        object PreviousAction : Action()
        object RestartAction : Action()
        object TogglePlayPauseAction : Action()
    }

}
