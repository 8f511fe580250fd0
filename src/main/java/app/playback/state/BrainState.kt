/*
 * Immutable snapshot of playback: the latest player event, stream and timeline state, play and
 * seek flags, the timeline horizon, and timeline entries. Stream properties are delegated to
 * streamState.
 */
package app.playback.state

import ads.timeline.TimelineEntry
import ads.vast.common.Instant
import app.playback.event.PlayerEvent

data class BrainState(
  val playerEvent: PlayerEvent,
  val streamState: StreamState,
  val timelineState: TimelineState,
  val isPlaying: Boolean,
  val isSeeking: Boolean,
  val timelineHorizon: Instant,
  val isValidWindow: Boolean,
  val timelineEntries: List<TimelineEntry>,
  val streamEndTimelineEntries: List<TimelineEntry>,
  val timelineSearchFromIndex: Int
) : StreamState by streamState
