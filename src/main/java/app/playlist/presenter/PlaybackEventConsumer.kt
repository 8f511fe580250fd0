/*
 * Translates each PlaybackState from a player stream into a ButtonAction posted on the host's
 * single-event LiveData, with one fixed action per listed state.
 */
package app.playlist.presenter

import app.analytics.events.ButtonAction
import io.reactivex.functions.Consumer
import player.state.PlaybackState

class PlaybackEventConsumer(private val host: KoinEventHost) : Consumer<PlaybackState> {
    override fun accept(event: PlaybackState) {
        // with(host.events) lets each branch assign value directly on the shared LiveData.
        with(host.events) {
            // The mapping is fixed per state, for example Paused posts REWIND and Failed posts
            // FULLSCREEN. Any state not listed falls to the empty else branch and posts nothing.
            when (event) {
                PlaybackState.Idle -> {
                    value = ButtonAction.PLAY
                }
                PlaybackState.Buffering -> {
                    value = ButtonAction.PAUSE
                }
                PlaybackState.Playing -> {
                    value = ButtonAction.FORWARD
                }
                PlaybackState.Paused -> {
                    value = ButtonAction.REWIND
                }
                PlaybackState.Ended -> {
                    value = ButtonAction.SKIPFWD
                }
                PlaybackState.Seeking -> {
                    value = ButtonAction.SELECTAUDIO
                }
                PlaybackState.Stopped -> {
                    value = ButtonAction.SKIPBACK
                }
                PlaybackState.Failed -> {
                    value = ButtonAction.FULLSCREEN
                }
                PlaybackState.Loading -> {
                    value = ButtonAction.CLOSEDCAPTION
                }
                PlaybackState.Preparing -> {
                    value = ButtonAction.SCRUB
                }
                PlaybackState.Ready -> {
                    value = ButtonAction.PLAYBUTTON
                }
                else -> {
                }
            }
        }
    }
}
