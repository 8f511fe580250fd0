package player.timeline

import ads.timeline.TimelineSource as TimelineInfo
import ads.beacon.event.PlaybackPositionProvider
import app.playback.state.TimelineState

/**
 * Implementation of [TimelineState] that delegates to a [TimelineInfo] and a [PlaybackPositionProvider].
 */
internal data class TimelineStateImpl(
    override val timelineInfo: TimelineInfo,
    private val setTriggerTimeCutoff: PlaybackPositionProvider
) : TimelineState,
    TimelineInfo by timelineInfo,
    PlaybackPositionProvider by setTriggerTimeCutoff
