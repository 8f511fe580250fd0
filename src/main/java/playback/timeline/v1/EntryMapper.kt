/*
 * Converts one deserialized timeline entry into a typed TimelineEntry. The variant is picked by
 * the ordinal of the event's schema, and indices are resolved against the supplied ad break and
 * chapter lists. Ad and analytics events yield null when no action label matches, while ad break,
 * chapter and playback events throw through !! instead. A missing ad break becomes a
 * createUnknownEntry placeholder and a missing ad becomes an empty LinearAd, but a chapter
 * position out of range throws. Every entry wraps stream position, content position and trigger
 * time in Instant, and ordinals above 4 throw NoWhenBranchMatchedException.
 */
package playback.timeline.v1

import ads.timeline.TimelineEntry
import ads.timeline.TimelineEntry.AdBreakEntry
import ads.timeline.TimelineEntry.AdEntry
import ads.timeline.TimelineEntry.ChapterEntry
import ads.timeline.TimelineEntry.PlaybackEntry
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import ads.vast.model.Chapter
import ads.vast.model.LinearAd
import com.veltavo.garvevo.core.adapters.playbackservice.models.DeserializedTimelineEntry
import playback.timeline.createUnknownEntry

/**
 * Holds no state, so the mapper can be shared by any caller.
 */
object EntryMapper {
    /**
     * A null result means the ad or analytics event carried an action the enums do not know.
     */
    fun toTimelineEntry(
        raw: DeserializedTimelineEntry,
        adBreaks: List<AdBreak>,
        chapters: List<Chapter>
    ): TimelineEntry? {
        // Branches follow the declaration order of the event's schema constants
        return when (raw.event.schema.ordinal) {
            // ad event, matched by its action
            0 -> {
                // Compares raw.event.action with each AdAction label in declaration order and
                // takes the first match. No match returns null, so the entry is dropped rather
                // than failing.
                val action = AdEntry.AdAction.values()
                    .firstOrNull { it.label == raw.event.action }
                    ?: return null
                // Ad events must carry both indices; a null index throws NullPointerException
                // here.
                val adBreakIndex = raw.event.adBreakIndex!!
                val adIndexInBreak = raw.event.adIndexInBreak!!
                // getOrElse also covers negative indices. With two known breaks, index 3 yields
                // the placeholder instead of throwing.
                val adBreak = adBreaks
                    .getOrElse(adBreakIndex) { createUnknownEntry(raw, adBreakIndex) }
                // The ad is looked up by adIndexInBreak within the break's linearAds, falling back
                // to a default LinearAd when out of range.
                AdEntry(
                    action = action,
                    adBreakIndex = adBreakIndex,
                    adIndexInBreak = adIndexInBreak,
                    ad = adBreak
                        .linearAds.getOrElse(adIndexInBreak) { LinearAd() },
                    adBreak = adBreak,
                    streamPosition = Instant(raw.time.streamPosition),
                    contentPosition = Instant(raw.time.contentPosition),
                    triggerTime = Instant(raw.triggerTime)
                )
            }
            // ad break event
            1 -> {
                val adBreakIndex = raw.event.adBreakIndex!!
                // Unlike ad events, an unmatched ad break action throws here rather than returning
                // null. adsTotalInBreak must also be present.
                AdBreakEntry(
                    action = AdBreakEntry.AdBreakAction.values()
                        .firstOrNull { it.label == raw.event.action }!!,
                    adBreakIndex = adBreakIndex,
                    adsTotalInBreak = raw.event.adsTotalInBreak!!,
                    adBreak = adBreaks
                        .getOrElse(adBreakIndex) {
                            // Same placeholder rule as ad events for an unknown break index.
                            createUnknownEntry(
                                raw,
                                adBreakIndex
                            )
                        },
                    streamPosition = Instant(raw.time.streamPosition),
                    contentPosition = Instant(raw.time.contentPosition),
                    triggerTime = Instant(raw.triggerTime)
                )
            }
            // analytics event, matched by its type; completion is never taken from it
            2 -> {
                // Matches raw.event.type, not action, with COMPLETE removed first. A type equal to
                // COMPLETE's label therefore returns null.
                val action = AdEntry.AdAction.values()
                    .filterNot { it == AdEntry.AdAction.COMPLETE }
                    .firstOrNull { it.label == raw.event.type }
                    ?: return null
                // The same required indices as ad events apply.
                val adBreakIndex = raw.event.adBreakIndex!!
                val adIndexInBreak = raw.event.adIndexInBreak!!
                val adBreak = adBreaks
                    .getOrElse(adBreakIndex) { createUnknownEntry(raw, adBreakIndex) }
                // Builds the same AdEntry shape as the ad event branch, so both sources look
                // identical downstream.
                AdEntry(
                    action = action,
                    adBreakIndex = adBreakIndex,
                    adIndexInBreak = adIndexInBreak,
                    ad = adBreak
                        .linearAds.getOrElse(adIndexInBreak) { LinearAd() },
                    adBreak = adBreak,
                    streamPosition = Instant(raw.time.streamPosition),
                    contentPosition = Instant(raw.time.contentPosition),
                    triggerTime = Instant(raw.triggerTime)
                )
            }
            // chapter event
            3 -> {
                // Chapter events must carry a position; null throws.
                val position = raw.event.position!!
                // Plain indexing, so a position outside chapters throws IndexOutOfBoundsException;
                // there is no placeholder as there is for ad breaks.
                val chapter = chapters[position]
                // An unmatched chapter action throws through !! rather than returning null.
                ChapterEntry(
                    action = ChapterEntry.ChapterAction.values()
                        .firstOrNull { it.label == raw.event.action }!!,
                    position = position,
                    chapter = chapter,
                    streamPosition = Instant(raw.time.streamPosition),
                    contentPosition = Instant(raw.time.contentPosition),
                    triggerTime = Instant(raw.triggerTime)
                )
            }
            // playback event
            4 ->
                PlaybackEntry(
                    action = PlaybackEntry.PlaybackAction.values()
                        .firstOrNull { it.label == raw.event.action }!!,
                    streamPosition = Instant(raw.time.streamPosition),
                    contentPosition = Instant(raw.time.contentPosition),
                    triggerTime = Instant(raw.triggerTime)
                )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
