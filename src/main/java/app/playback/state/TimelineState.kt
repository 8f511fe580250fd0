package app.playback.state

import ads.vast.common.Instant
import ads.vast.model.AdBreak
import ads.timeline.TimelineEntry
import ads.timeline.TimelineSource as TimelineInfo
import ads.beacon.event.PlaybackPositionProvider

/**
 * Timeline information of the stream, exposing its ad breaks and timeline entries
 * together with a playback position.
 */
interface TimelineState : TimelineInfo, PlaybackPositionProvider {

    val timelineInfo: TimelineInfo

    companion object {
        /**
         * Entries and ad breaks are read once from TimelineInfo.DEFAULTS when this object is created,
         * and the playback position is always null.
         */
        val EMPTY = object : TimelineState {
            override val timelineInfo: TimelineInfo = TimelineInfo.DEFAULTS
            override val entries: List<TimelineEntry> = timelineInfo.entries
            override val adBreaks: List<AdBreak> = timelineInfo.adBreaks

            override val playbackPosition: Instant? = null
        }
    }
}
