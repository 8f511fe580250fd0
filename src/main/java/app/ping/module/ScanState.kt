/*
 * Accumulator that the handshake's scan folds player events and replies into; by default it starts
 * not seeking, with no event to send and the first event still ahead.
 */
package app.ping.module

import ads.vast.common.Instant
import ads.beacon.event.PlaybackTime
import ads.timeline.TimelineSource

data class ScanState(
    val waitingForResponse: Boolean,
    val nextTime: Instant,
    val fromTime: Instant? = null,
    val streamTime: PlaybackTime,
    val sendEvent: Boolean = false,
    val type: PingModule.UpLynkEventType? = null,
    val isSeeking: Boolean = false,
    val isFirstEvent: Boolean = true,
    val latestTimeline: TimelineSource
)
