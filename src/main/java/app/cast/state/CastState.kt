/*
 * Models cast connection and remote playback states as a sealed set, so a when over them can be
 * exhaustive. Data-carrying variants hold a device name, content id, ad breaks, a last position,
 * or a position and duration in milliseconds.
 */
package app.cast.state

import cast.adbreak.CastAdBreak

sealed class CastState {
  object Idle : CastState()
  object Ready : CastState()
  data class CastSessionStarted(
      val deviceName: String = ""
  ) : CastState()

  data class CastSessionTerminated(
      val lastCastPositionMs: Long? = null
  ) : CastState()

  data class CastPlaybackSessionStart(
      val deviceName: String = ""
  ) : CastState()

  data class CastPlaybackLoading(
      val contentId: String
  ) : CastState()

  data class CastPlaybackPlaying(
      val adBreaks: List<CastAdBreak>
  ) : CastState()

  object Paused : CastState()
  object Buffering : CastState()
  data class CastPlaybackPositionUpdated(
      val positionMs: Long,
      val durationMs: Long
  ) : CastState()

  object Ended : CastState()
  object Error : CastState()
}
