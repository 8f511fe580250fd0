package ads.tracking.events

import ads.vast.common.Duration
import ads.vast.common.Instant
import app.playback.model.PlaybackTrigger

/**
 * Data shared by all playback events for tracking and monitoring.
 */
interface PlaybackEvent {
  val length: Duration
  val playbackId: String
  val content: StreamInfo
  /**
   * contentPosition and streamPosition are separate Instant values, so each must be set on its
   * own.
   */
  val contentPosition: Instant

  val streamPosition: Instant
  val streamProviderSessionId: String
  val source: PlaybackTrigger?

  /**
   * Identifies the played content by its stream type and video id.
   */
  interface StreamInfo {
    val streamType: StreamType2

    val videoId: String
  }

  /**
   * Unlike the other enums here, this one carries no string value, so its name is its only label.
   */
  enum class StreamType2 {
    VOD,
    CHANNEL,
    LIVE
  }
}
