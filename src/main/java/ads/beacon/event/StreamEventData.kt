/*
 * Pairs a timing snapshot with a trigger instant; streamPosition returns the trigger instant, not
 * time.streamPosition.
 */
package ads.beacon.event

import ads.vast.common.Instant

data class StreamEventData(
    val time: PlaybackTime,
    val triggerTime: Instant
): StreamEventProvider {
    override val streamContext: PlaybackTime
        get() = time
    override val streamPosition: Instant
        get() = triggerTime
}
