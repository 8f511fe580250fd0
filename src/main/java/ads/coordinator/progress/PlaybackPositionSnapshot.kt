/*
 * Adapts a seek request to PlaybackTime. The stream position is the seek destination, and the
 * content position comes from getContentPositionWithoutAds over that destination and
 * source.adBreaks. Both durations are read from the request's stream event data.
 */
package ads.coordinator.progress

import ads.beacon.event.PlayerEvent2 as Image
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlaybackTime
import ads.vast.common.Duration
import ads.vast.common.Instant
import app.ads.timeline.getContentPositionWithoutAds
import ads.timeline.TimelineSource as ScrubListener

/**
 * event must be a PlaybackEvent.SeekRequest; any other event makes construction throw
 * ClassCastException.
 */
internal class PlaybackPositionSnapshot(val event: Image, val source: ScrubListener) : PlaybackTime {

    override val streamPosition: Instant = (event as PlaybackEvent.SeekRequest).seekDestination
    override val contentPosition: Instant = getContentPositionWithoutAds(
        (event as PlaybackEvent.SeekRequest).seekDestination,
        source.adBreaks
    )
    private val heartbeatStep: Duration = (event as PlaybackEvent.SeekRequest).streamEventData.time.streamDuration
    private val secondaryStep: Duration = (event as PlaybackEvent.SeekRequest).streamEventData.time.playbackDuration

    override val playbackDuration: Duration
        get() = secondaryStep

    override val streamDuration: Duration
        get() = heartbeatStep

}
