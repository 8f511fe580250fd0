/*
 * Holds stream and content positions plus two watched durations as an immutable value; the
 * positions are constructor properties, and the duration getters return private fields.
 */
package app.playback.state

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.beacon.event.PlaybackTime

/**
 * Simple implementation of [PlaybackTime].
 */
internal data class StreamTimeImpl(
    override val streamPosition: Instant,
    override val contentPosition: Instant,
    private val totalContentWatched: Duration,
    private val totalStreamWatched: Duration
) : PlaybackTime {

    override val playbackDuration: Duration
        get() = totalContentWatched

    /**
     * Returns totalStreamWatched.
     */
    override val streamDuration: Duration
        get() = totalStreamWatched
}
