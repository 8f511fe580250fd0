/*
 * Immutable snapshot of playback progress: known ad breaks, which parts have started, the last
 * segment begun, and play, pause and seek status.
 */
package ads.coordinator.progress

import ads.beacon.event.PlaybackTime
import ads.vast.model.AdBreak

data class MetaState (
  val adBreaks: List<AdBreak>,
  val streamStarted: Boolean,
  val contentStarted: Boolean,
  val lastSegmentStarted: PlaybackSegment?,
  val isStreamCompleted: Boolean,
  val isPlaying: Boolean,
  val isPaused: Boolean,
  val isSeeking: Boolean,
  val seekDestination: PlaybackTime?
)
