/*
 * Ties a pause ad to the coordinator data of the playback it belongs to, and answers the
 * player-event identity values from that data on each read.
 */
package ads.beacon.event

import ads.vast.model.PauseAd
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType as StreamType2

data class PauseAdEventData(
    val coordinatorEventData: CoordinatorEventData,
    override val ad: PauseAd
) : PlayerEvent.PauseAdEvent, PlayerEvent {
  override val providerName: String
    get() = coordinatorEventData.providerName

  /**
   * The trigger is taken from the coordinator's playbackStartedBy value.
   */
  override val trigger: PlaybackTrigger
    get() = coordinatorEventData.playbackStartedBy

  override val streamProviderSessionId: String?
    get() = coordinatorEventData.streamProviderSessionId

  override val streamType: StreamType2
    get() = coordinatorEventData.streamType

  override val videoId: String
    get() = coordinatorEventData.videoId
}
