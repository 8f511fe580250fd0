/*
 * Seek-tracking states. Only Seeking carries data: the SeekRequest that SeekPlaybackPosition reads
 * positions from, three flags and an optional AdSource.
 */
package ads.coordinator.progress

import ads.beacon.event.AdSource
import ads.beacon.event.PlaybackEvent

sealed class SeekState {
    object Idle : SeekState()
    object Playing : SeekState()
    object Buffering : SeekState()
    data class Seeking(
        val seekRequest: PlaybackEvent.SeekRequest,
        val seekingWhilePaused: Boolean,
        val seekingWhileBuffering: Boolean,
        val seekingWhileSeeking: Boolean,
        val chapterState: AdSource? = null
    ) : SeekState()
    object Completed : SeekState()
    object Stopped : SeekState()
}
