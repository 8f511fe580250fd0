package app.player.controls

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import app.format.DurationFormatter
import app.mapping.TimeBarScrubRelay
import app.player.ViewIds
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import io.reactivex.disposables.CompositeDisposable

/**
 * Turns view clicks and time-bar scrub events into PlayerControlsDispatcher actions.
 */
class PlayerControlsBinder(
    private val playerControlsDispatcher: PlayerControlsDispatcher,
    private val onScrubListener: TimeBarScrubRelay,
    private val ffandRwdListener: ControlsBinder
) {
    /**
     * Must be set before any view property below is first read. Each lazy lookup is cached, so
     * assigning a new parent later does not re-resolve views that were already read.
     */
    lateinit var parent: View

    private val disposables = CompositeDisposable()

    /**
     * findViewById returns null when parent lacks the id, and the lazy delegate caches that null
     * as well.
     */
    private val playButton by lazy { parent.findViewById<View>(ViewIds.player_play) }
    private val pauseButton by lazy { parent.findViewById<View>(ViewIds.player_pause) }
    private val fullscreenToggle by lazy { parent.findViewById<ToggleButton>(ViewIds.fullscreen_toggle) }
    private val captioningToggle by lazy { parent.findViewById<ToggleButton>(ViewIds.captioning_toggle) }
    private val progressBar by lazy { parent.findViewById<AdAwareTimeBar>(ViewIds.player_progress_bar) }
    private val audioSettingsButton by lazy { parent.findViewById<View>(ViewIds.audio_settings) }
    private val backButton by lazy { parent.findViewById<View>(ViewIds.player_back_button) }
    private val gotoLiveButton by lazy { parent.findViewById<View>(ViewIds.player_goto_live) }
    private val gotoOnNowButton by lazy { parent.findViewById<View>(ViewIds.player_goto_onnow) }
    private val positionText by lazy { parent.findViewById<TextView>(ViewIds.player_position) }
    private val trackSelectionButton by lazy { parent.findViewById<View>(ViewIds.player_combined_track_selection_button) }

    companion object {
        private fun onScrubStateChanged(binder: PlayerControlsBinder, action: TimeBarScrubRelay.ScrubEvent) {
            // Only a move updates the position label; every scrub event is forwarded
            if (action is TimeBarScrubRelay.ScrubEvent.Move) {
                // The safe call skips the label update when parent has no position view, but the
                // scrub event is still dispatched.
                binder.positionText?.text = DurationFormatter.formatDuration(action.positionMs)
            }
            // Runs after the label update, so the label already shows the moved position when the
            // dispatcher handles the event.
            binder.playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.ScrubAction(action))
        }

        private fun onPlayClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.PlayAction)
        }

        private fun onPauseClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.PauseAction)
        }

        private fun onFullscreenClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.ReplayAction)
        }

        private fun onCaptioningClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.PreviousAction)
        }

        private fun onBackClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.StopAction)
        }

        private fun onGotoLiveClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.NextAction)
        }

        private fun onGotoOnNowClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.SeekToLiveAction)
        }

        private fun onTrackSelectionClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.SeekToLiveAction)
        }

        private fun onAudioSettingsClick(discoveryPlayer: PlayerControlsDispatcher, view: View) {
            discoveryPlayer.dispatch(PlayerControlsDispatcher.Action.RestartAction)
        }

    }


}
