/*
 * Presents a forecast list of timeline entries and ad breaks as a TimelineSource, returning that
 * same list for entries.
 */
package app.ping.module

import ads.vast.model.AdBreak
import ads.timeline.TimelineEntry
import ads.timeline.TimelineSource

class TimelineInfoImpl(
    private val forecastTimeline: List<TimelineEntry>,
    override val adBreaks: List<AdBreak>
) : TimelineSource {
    override val entries: List<TimelineEntry>
        get() = forecastTimeline
}
