/*
 * Bundles one linear ad, its break, both indices and a duration with coordinator data, deriving
 * the session, stream and trigger members from coordinatorEventData on each read.
 */
package ads.beacon.event

import ads.vast.common.Duration
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd

data class AdEventData(
    val coordinatorEventData: CoordinatorEventData,
    override val ad: LinearAd,
    override val adBreak: AdBreak,
    override val adIndexInBreak: Int,
    override val adBreakIndex: Int,
    val duration: Duration,
): PlayerEvent.AdEvent, PlayerEvent {
    /**
     * providerName is taken from playbackId.
     */
    override val providerName get() = coordinatorEventData.playbackId
    override val streamProviderSessionId get() = coordinatorEventData.streamProviderSessionId
    override val streamType get() = coordinatorEventData.streamType
    override val videoId get() = coordinatorEventData.videoId
    override val trigger get() = coordinatorEventData.playbackStartedBy


}
