/*
 * Holds the starting BrainState, built only from sentinel, zero and empty values.
 */
package app.playback.state

import ads.beacon.event.AdPosition
import ads.vast.common.Dimensions
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.Chapter
import app.ads.timeline.createPlaybackPosition
import app.playback.event.PlayerEvent
import app.playback.model.ClosedCaptionSettings

object BrainStateDefaults {
    /**
     * The timeline window is an in-chapter position with index -1 over a zero-length chapter
     * starting at Long.MIN_VALUE. Stream and playback durations and the content position are zero,
     * both entry lists are empty, and the search index starts at 0.
     */
    val initialState: BrainState = BrainState(
        playerEvent = object : PlayerEvent {
            // Long.MIN_VALUE is the smallest Long, so no real position can be lower than this
            // placeholder event's position.
            override val position: Instant = Instant(Long.MIN_VALUE)
        },
        streamState = StreamStateImpl(
            createPlaybackPosition(
                streamPosition = Instant(Long.MIN_VALUE), contentPosition = Instant(0L),
                playbackDuration = Duration(0L), streamDuration = Duration(0L)
            ),
            AdPosition.InChapter(
                -1, Chapter(Instant(Long.MIN_VALUE), Duration(0L))
            ), null, false,
            ClosedCaptionSettings(false, ""), "", Dimensions(0, 0)
        ),
        timelineState = TimelineState.EMPTY,
        isPlaying = false,
        isSeeking = false,
        timelineHorizon = Instant(0L),
        isValidWindow = false,
        timelineEntries = emptyList(),
        streamEndTimelineEntries = emptyList(),
        timelineSearchFromIndex = 0
    )
}
