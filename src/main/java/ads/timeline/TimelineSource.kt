/*
 * Describes a provider of timeline entries and the ad breaks behind them, with a shared empty
 * instance in DEFAULTS.
 */
package ads.timeline

import ads.vast.model.AdBreak

interface TimelineSource {
    val entries: List<TimelineEntry>
    val adBreaks: List<AdBreak>

    companion object {
        // Source without entries or ad breaks.
        val DEFAULTS: TimelineSource = object : TimelineSource {
            override val entries = emptyList<TimelineEntry>()
            override val adBreaks = emptyList<AdBreak>()
        }
    }
}
