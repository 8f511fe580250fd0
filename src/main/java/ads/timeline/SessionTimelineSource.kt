/*
 * Extends TimelineSource with a session that defaults to null; DEFAULTS has empty entries and ad
 * breaks and keeps that null session.
 */
package ads.timeline

import ads.vast.model.AdBreak
import ads.vast.model.PauseAd

interface SessionTimelineSource : TimelineSource {
    val session: PauseAd?
        get() = null

    companion object {
        val DEFAULTS: SessionTimelineSource = object : SessionTimelineSource {
            override val entries = emptyList<TimelineEntry>()
            override val adBreaks = emptyList<AdBreak>()
        }
    }
}
