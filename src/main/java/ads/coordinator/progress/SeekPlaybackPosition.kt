/*
 * Presents a seek as PlaybackTime. Positions are the destinations in the Seeking state's request,
 * and both durations come from the Seeked event's stream data.
 */
package ads.coordinator.progress

import ads.beacon.event.PlayerEvent2 as Image
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlaybackTime
import ads.vast.common.Duration
import ads.vast.common.Instant

/**
 * event must be a PlaybackEvent.Seeked, or construction throws ClassCastException.
 */
internal class SeekPlaybackPosition(val seekState: SeekState.Seeking, val event: Image) : PlaybackTime {

    override val streamPosition: Instant = seekState.seekRequest.seekDestination
    override val contentPosition: Instant = seekState.seekRequest.seekContentDestination
    private val heartbeatStep: Duration = (event as PlaybackEvent.Seeked).streamEventData.time.streamDuration
    private val secondaryStep: Duration = (event as PlaybackEvent.Seeked).streamEventData.time.playbackDuration

    override val playbackDuration: Duration
        get() = secondaryStep

    override val streamDuration: Duration
        get() = heartbeatStep

}
