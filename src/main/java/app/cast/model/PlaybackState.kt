/*
 * Three playback states: idle, ended, or on-demand with the last cast position in milliseconds.
 */
package app.cast.model

sealed class PlaybackState {
    object Idle: PlaybackState()
    data class VOD(val lastCastPositionMs: Long) : PlaybackState()
    object Ended: PlaybackState()
}
