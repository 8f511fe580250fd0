/*
 * Adds display state to the coordinator data: full-screen flag, caption settings, audio language
 * and video resolution. The data class generates equality from these five constructor values,
 * while the identity getters forward to the coordinator data.
 */
package ads.beacon.event

import ads.vast.common.Dimensions
import app.playback.model.ClosedCaptionSettings
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType as StreamType2

data class PlaybackEventData(
    val coordinatorEventData: CoordinatorEventData,
    override val isFullScreen: Boolean,
    override val closedCaptions: ClosedCaptionSettings,
    override val audioLanguage: String,
    override val videoResolution: Dimensions
) : ContentInfo,
    PlayerEvent {
  override val providerName: String
    get() = coordinatorEventData.providerName

  override val streamProviderSessionId: String?
    get() = coordinatorEventData.streamProviderSessionId

  override val streamType: StreamType2
    get() = coordinatorEventData.streamType

  override val videoId: String
    get() = coordinatorEventData.videoId

  /**
   * The trigger reports the coordinator's playbackStartedBy value, matching the other event data
   * types.
   */
  override val trigger: PlaybackTrigger
    get() = coordinatorEventData.playbackStartedBy
}
