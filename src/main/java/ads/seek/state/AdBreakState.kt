/*
 * Holds the ad-break bookkeeping for seek handling: the break list, its ad-break and chapter
 * timeline entries, and which breaks and slots have been watched. Its fields are vars and its sets
 * are mutable, so holders update them in place.
 */
package ads.seek.state

import ads.timeline.TimelineEntry
import ads.vast.common.Instant
import ads.vast.model.AdBreak

data class AdBreakState(
    var allAdBreaks: List<AdBreak> = emptyList(),
    var watchedAdBreakIds: MutableSet<String> = mutableSetOf(),
    var adBreakTimelineEntries: List<TimelineEntry.AdBreakEntry> = emptyList(),
    var chapterTimelineEntries: List<TimelineEntry.ChapterEntry> = emptyList(),
    var watchedSlots: MutableSet<Int> = mutableSetOf(),
    var pendingSlotIndex: Int? = null,
    var seekTriggerCap: Instant? = null
) {

    /**
     * Debug dump that lists every break with its index and any watched markers.
     */
    override fun toString(): String {
        return buildString {
            append("\n Ad Breaks: ${allAdBreaks.size}")
            allAdBreaks.forEach { adBreak ->
                val index = allAdBreaks.indexOf(adBreak)
                val watchedBreak = watchedAdBreakIds.contains(adBreak.breakId)
                // Slots are keyed by a break's position in allAdBreaks, whereas watched breaks are
                // keyed by breakId.
                val watchedSlot = watchedSlots.contains(allAdBreaks.indexOf(adBreak))
                append("\n $index : $adBreak")
                if (watchedBreak) append("\n   - BREAK watched")
                if (watchedSlot) append("\n   - SLOT watched")
            }
        }
    }
}
