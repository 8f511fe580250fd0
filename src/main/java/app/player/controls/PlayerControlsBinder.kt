/*
 * Routes user input on the player controls to a PlaybackActionDispatcher: each click handler in
 * the companion dispatches one fixed action, and time-bar scrub events are shown as a formatted
 * position and forwarded as a ScrubAction. The view properties resolve lazily from parent, so
 * parent must be assigned before any of them is first read. The companion handlers get the
 * dispatcher or binder as an argument instead of reading instance state.
 */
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
 * Turns view clicks and time-bar scrub events into PlaybackActionDispatcher actions.
 */
class PlayerControlsBinder(
    val playerControlsDispatcher: PlaybackActionDispatcher,
    val onScrubListener: TimeBarScrubRelay,
    val ffandRwdListener: ControlsBinder
) {
    /**
     * Root of the controls layout; reading any lazy view property before this is set throws
     * UninitializedPropertyAccessException, and reassigning it later does not refresh views
     * already resolved.
     */
    lateinit var parent: View

    val disposables = CompositeDisposable()

    /**
     * Each view is looked up once, on first access, and then cached; findViewById returns null
     * when the id is absent from parent, so callers use safe calls such as positionText?.
     */
    val playButton by lazy { parent.findViewById<View>(ViewIds.player_play) }
    val pauseButton by lazy { parent.findViewById<View>(ViewIds.player_pause) }
    val fullscreenToggle by lazy { parent.findViewById<ToggleButton>(ViewIds.fullscreen_toggle) }
    val captioningToggle by lazy { parent.findViewById<ToggleButton>(ViewIds.captioning_toggle) }
    val progressBar by lazy { parent.findViewById<AdAwareTimeBar>(ViewIds.player_progress_bar) }
    val audioSettingsButton by lazy { parent.findViewById<View>(ViewIds.audio_settings) }
    val backButton by lazy { parent.findViewById<View>(ViewIds.player_back_button) }
    val gotoLiveButton by lazy { parent.findViewById<View>(ViewIds.player_goto_live) }
    val gotoOnNowButton by lazy { parent.findViewById<View>(ViewIds.player_goto_onnow) }
    val positionText by lazy { parent.findViewById<TextView>(ViewIds.player_position) }
    val trackSelectionButton by lazy { parent.findViewById<View>(ViewIds.player_combined_track_selection_button) }

    companion object {
        /**
         * The label is set before the dispatch, so for a Move to 65000 ms it already shows the
         * formatted 65000 when the dispatcher handles the action.
         */
        fun onScrubStateChanged(binder: PlayerControlsBinder, action: TimeBarScrubRelay.ScrubAction) {
            // Only a move updates the position label; every scrub event is forwarded
            if (action is TimeBarScrubRelay.ScrubAction.Move) {
                binder.positionText?.text = DurationFormatter.formatDuration(action.positionMs)
            }
            binder.playerControlsDispatcher.dispatch(PlaybackActionDispatcher.Action.ScrubAction(action))
        }

        /**
         * Click handlers accept the View but ignore it; each maps to one Action with no check of
         * player state, so repeated taps dispatch repeatedly.
         */
        fun onPlayClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.PlayAction)
        }

        fun onPauseClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.PauseAction)
        }

        fun onFullscreenClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.ReplayAction)
        }

        fun onCaptioningClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.PreviousAction)
        }

        fun onBackClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.StopAction)
        }

        fun onGotoLiveClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.NextAction)
        }

        fun onGotoOnNowClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.SeekToLiveAction)
        }

        fun onTrackSelectionClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.SeekToLiveAction)
        }

        fun onAudioSettingsClick(discoveryPlayer: PlaybackActionDispatcher, view: View) {
            discoveryPlayer.dispatch(PlaybackActionDispatcher.Action.RestartAction)
        }

    }


}
