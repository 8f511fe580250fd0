/*
 * Declares the read-only data of one ad's tracking event: the action taken, ad identifiers, break
 * type, duration, pause flag and break and ad positions.
 */
package ads.tracking.events

import ads.vast.common.Duration

/**
 * Playback event of a single ad, used for tracking.
 */
interface AdTrackingEvent : PlaybackEvent {

  val adSystem: String?

  val adTitle: String?

  val action: TrackingEvent

  val adId: String?

  val assetId: String?

  val breakType: String

  val campaignId: String?

  val creativeId: String?

  val duration: Duration

  val thirdPartyCreativeId: String?

  val isPaused: Boolean

  val breakPosition: Int

  val adPosition: Int

  /**
   * These eleven constants and their value strings match ProgressEventType in
   * PlaybackProgressEvent, minus its stream start and stream complete entries.
   */
  enum class TrackingEvent(val value: String) {
    START("start"),
    PROGRESS("progress"),
    PAUSE_START("pauseStart"),
    PAUSE_STOP("pauseStop"),
    SEEK_START("seekStart"),
    SEEK_STOP("seekStop"),
    BUFFER_START("bufferStart"),
    BUFFER_STOP("bufferStop"),
    RESUME("resume"),
    COMPLETE("complete"),
    STOP("stop")
  }
}
