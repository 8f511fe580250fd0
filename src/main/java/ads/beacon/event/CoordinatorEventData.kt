/*
 * Holds a playback's identity and start trigger. Other event types read these fields from it,
 * exposing playbackId as providerName and playbackStartedBy as trigger.
 */
package ads.beacon.event

import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType as StreamType2

data class CoordinatorEventData(
    val playbackStartedBy: PlaybackTrigger,
    override val streamProviderSessionId: String?,
    val playbackId: String,
    override val streamType: StreamType2,
    override val videoId: String,
) : PlayerEvent {
    override val providerName: String
        get() = this.playbackId
    override val trigger: PlaybackTrigger
        get() = this.playbackStartedBy

}
