/*
 * Sealed contract for stream state: playback times plus content id, video size, ad state, live
 * flag, timeline window and an optional ad break start.
 */
package app.playback.state

import ads.beacon.event.AdPosition
import ads.beacon.event.PlaybackTime
import ads.vast.common.Dimensions
import app.playback.model.ClosedCaptionSettings

sealed interface StreamState : PlaybackTime {
  val contentId: String
  val videoSize: Dimensions
  val adState: ClosedCaptionSettings
  val isLive: Boolean
  val timelineWindow: AdPosition
  val adBreakStartState: AdBreakStartState?
}
