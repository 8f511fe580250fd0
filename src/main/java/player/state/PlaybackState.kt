/*
 * Closed set of twelve singleton playback states that carry no data, so an exhaustive when over
 * them needs no else branch.
 */
package player.state

sealed class PlaybackState {
    object Idle : PlaybackState()
    object Preparing : PlaybackState()
    object Ready : PlaybackState()
    object Playing : PlaybackState()
    object Paused : PlaybackState()
    object Buffering : PlaybackState()
    object Seeking : PlaybackState()
    object Ended : PlaybackState()
    object Stopped : PlaybackState()
    object Released : PlaybackState()
    object Failed : PlaybackState()
    object Loading : PlaybackState()
}
