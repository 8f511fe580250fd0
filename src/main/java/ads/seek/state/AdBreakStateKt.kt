package ads.seek.state

import ads.timeline.TimelineEntry
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.Time as TimeValue
import ads.vast.model.AdBreak
import app.ads.timeline.isNotLive
import kotlin.math.abs

/**
 * Throws IndexOutOfBoundsException when no START entry has this break's index; a break absent from
 * allAdBreaks gets index -1 and matches none.
 */
fun AdBreak.startTriggerTimeCap(state: AdBreakState): Instant {
    return state.adBreakTimelineEntries
        .filter { it.adBreakIndex == state.allAdBreaks.indexOf(this) && it.action == TimelineEntry.AdBreakEntry.AdBreakAction.START }[0]
        .triggerTime
}

/**
 * Throws IndexOutOfBoundsException when no COMPLETE entry matches, as with the start cap.
 */
fun AdBreak.completeTriggerTimeCap(state: AdBreakState): Instant {
    return state.adBreakTimelineEntries
        .filter { it.adBreakIndex == state.allAdBreaks.indexOf(this) && it.action == TimelineEntry.AdBreakEntry.AdBreakAction.COMPLETE }[0]
        .triggerTime
}

fun AdBreak.startPosition(state: AdBreakState): Instant {
    // For example, timeOffset 600 and duration 30 give 570, which may then snap to a nearby
    // chapter START.
    val startTime = timeOffset - duration
    return findSeekTarget(
        TimelineEntry.ChapterEntry.ChapterAction.START,
        startTime,
        state.chapterTimelineEntries
    )
}

/**
 * Trigger time of the first chapter START at or after this break's COMPLETE entry, i.e. where
 * content resumes after the break; the COMPLETE trigger time itself when no chapter follows.
 */
fun AdBreak.nextChapterStart(state: AdBreakState): Instant {
    val breakComplete = completeTriggerTimeCap(state)
    return state.chapterTimelineEntries
        .filter { it.action == TimelineEntry.ChapterEntry.ChapterAction.START }
        .map { it.triggerTime }
        .firstOrNull { it >= breakComplete }
        ?: breakComplete
}

fun nextUnwatchedMidroll(state: AdBreakState): AdBreak? =
    with(state) {

        // Compares only counts, so watched ids that are not in allAdBreaks still count towards all
        // watched.
        if (allWatched(watchedAdBreakIds, allAdBreaks)) return null

        val allUnwatchedMidrolls =
            allAdBreaks.filter { !watchedAdBreakIds.contains(it.breakId) && it.type == AdBreak.BreakType.MIDROLL }

        // Midrolls that are not live come first
        val (static, live) = allUnwatchedMidrolls.partition { it.isNotLive() }
        // Null when no unwatched midroll remains.
        return static.firstOrNull() ?: live.firstOrNull()
    }

fun allWatched(watchedAdBreakIds: Set<String>, allAdBreaks: List<AdBreak>) =
    watchedAdBreakIds.size == allAdBreaks.size

// Returns the first chapter trigger time of the given action lying close to [time], or [time] itself
fun findSeekTarget(
    action: TimelineEntry.ChapterEntry.ChapterAction,
    time: Instant,
    chapterTimelineEntries: List<TimelineEntry.ChapterEntry>
): Instant {
    return chapterTimelineEntries
        .filter { it.action == action }
        .map { it.triggerTime }
        .firstOrNull {
            // The sign is dropped, so entries just before or after time both match; list order
            // picks the match, not nearness.
            val difference = time.durationSince(it).time
            TimeValue(abs(difference.value), difference.unit) < Duration(1000).time
        }
        ?: time
}
