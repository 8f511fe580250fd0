package app.playback.state

import ads.beacon.event.PlaybackTime
import ads.vast.common.Duration
import ads.vast.common.Instant

/**
 * Stream state whose positions and durations are read once from [streamTime] when it is created,
 * while everything else comes from [relativeStreamState].
 */
data class RelativeStreamStateImpl(
    val relativeStreamState: StreamState,
    val streamTime: PlaybackTime,
) : PlaybackTime, StreamState by relativeStreamState {
    /**
     * Overrides take precedence over delegation, so these four values never come from
     * relativeStreamState.
     */
    override val streamPosition: Instant = streamTime.streamPosition
    override val contentPosition: Instant = streamTime.contentPosition
    override val playbackDuration: Duration = streamTime.playbackDuration
    override val streamDuration: Duration = streamTime.streamDuration
}
