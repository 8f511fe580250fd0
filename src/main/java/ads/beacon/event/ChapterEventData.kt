/*
 * Bundles one chapter's duration, position and viewing state with the playback identity held in
 * coordinatorEventData.
 */
package ads.beacon.event

import ads.vast.common.Dimensions
import ads.vast.common.Duration
import app.playback.model.ClosedCaptionSettings
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType as StreamType2

data class ChapterEventData(
    val coordinatorEventData: CoordinatorEventData,
    override val duration: Duration,
    override val position: Int,
    override val isFullScreen: Boolean,
    override val closedCaptions: ClosedCaptionSettings,
    override val audioLanguage: String,
    override val videoResolution: Dimensions
) : PlayerEvent.ChapterData,

    PlayerEvent by coordinatorEventData,
    ContentInfo {
    /**
     * These explicit overrides take precedence over the PlayerEvent delegation, yet they read the
     * same coordinatorEventData fields, so both paths give one answer. providerName comes from
     * playbackId and trigger comes from playbackStartedBy.
     */
    override val providerName: String
        get() = this.coordinatorEventData.playbackId
    override val streamType: StreamType2
        get() = this.coordinatorEventData.streamType
    override val videoId: String
        get() = this.coordinatorEventData.videoId
    override val streamProviderSessionId: String?
        get() = this.coordinatorEventData.streamProviderSessionId
    override val trigger: PlaybackTrigger
        get() = this.coordinatorEventData.playbackStartedBy
}
