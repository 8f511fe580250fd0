/*
 * Turns timeline entries into coordinator events. The entry's type picks an event family, whose
 * data is built from the entry fields, coordinatorEventData and, for chapters and playback, the
 * stream state. That data is paired with StreamEventData from the stream state and the entry's
 * trigger time, and the entry's action then picks the concrete event.
 */
package app.playback.state

import ads.beacon.event.AdBreakEvent
import ads.beacon.event.AdBreakEventData
import ads.beacon.event.AdEvent
import ads.beacon.event.AdEventData
import ads.beacon.event.ChapterEvent
import ads.beacon.event.ChapterEventData
import ads.beacon.event.CoordinatorEventData
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlaybackEventData
import ads.beacon.event.StreamEventData
import ads.beacon.event.StreamEventProvider
import ads.timeline.TimelineEntry

/**
 * Maps one timeline entry to its coordinator event, built from the current stream state and the
 * entry's trigger time. Returns null only for a playback STREAM_COMPLETE entry.
 */
internal fun toCoordinatorEvent(
    entry: TimelineEntry,
    streamState: StreamState,
    coordinatorEventData: CoordinatorEventData
): StreamEventProvider? {
    // The when is used as a value with no else branch, so adding a TimelineEntry subtype or a new
    // action breaks compilation here until it is mapped.
    return when (entry) {
        is TimelineEntry.AdEntry -> {
            // Ad data carries the ad, its break, both indices, and the single ad's own duration
            // rather than the break's.
            val adEventData = AdEventData(
                coordinatorEventData,
                entry.ad,
                entry.adBreak,
                entry.adIndexInBreak,
                entry.adBreakIndex,
                entry.ad.duration
            )

            // Every branch builds StreamEventData this way, so each event pairs the shared stream
            // state with its own entry's trigger time.
            val streamEventData =
                StreamEventData(
                    streamState,
                    entry.triggerTime
                )

            // Each ad action maps to exactly one event; COMPLETE becomes AdEndedEvent.
            when (entry.action) {
                TimelineEntry.AdEntry.AdAction.START -> AdEvent.AdStartedEvent(
                    adEventData,
                    streamEventData
                )
                TimelineEntry.AdEntry.AdAction.FIRST_QUARTILE -> AdEvent.AdFirstQuartileEvent(
                    adEventData,
                    streamEventData
                )
                TimelineEntry.AdEntry.AdAction.MIDPOINT -> AdEvent.AdMidpointEvent(
                    adEventData,
                    streamEventData
                )
                TimelineEntry.AdEntry.AdAction.THIRD_QUARTILE -> AdEvent.AdThirdQuartileEvent(
                    adEventData,
                    streamEventData
                )
                TimelineEntry.AdEntry.AdAction.COMPLETE -> AdEvent.AdEndedEvent(
                    adEventData,
                    streamEventData
                )
            }
        }
        is TimelineEntry.AdBreakEntry -> {
            // Break data uses the total number of ads in the break and the whole break's duration,
            // unlike ad data, which uses one ad's duration.
            val adBreakEventData =
                AdBreakEventData(
                    coordinatorEventData,
                    entry.adBreak,
                    entry.adsTotalInBreak,
                    entry.adBreakIndex, entry.adBreak.duration
                )

            val streamEventData =
                StreamEventData(
                    streamState,
                    entry.triggerTime
                )

            // START and COMPLETE are the only break actions, mapping to the started and ended
            // events.
            when (entry.action) {
                TimelineEntry.AdBreakEntry.AdBreakAction.START -> AdBreakEvent.AdBreakStartedEvent(
                    adBreakEventData,
                    streamEventData
                )
                TimelineEntry.AdBreakEntry.AdBreakAction.COMPLETE -> AdBreakEvent.AdBreakEndedEvent(
                    adBreakEventData,
                    streamEventData
                )
            }
        }
        is TimelineEntry.ChapterEntry -> {
            // Only the chapter duration and position come from the entry. Liveness, ad state,
            // content id and video size are read from streamState.
            val chapterEventData =
                ChapterEventData(
                    coordinatorEventData,
                    entry.chapter.duration,
                    entry.position,
                    streamState.isLive,
                    streamState.adState,
                    streamState.contentId, streamState.videoSize
                )

            val streamEventData =
                StreamEventData(
                    streamState,
                    entry.triggerTime
                )

            when (entry.action) {
                TimelineEntry.ChapterEntry.ChapterAction.START -> ChapterEvent.ChapterStartedEvent(
                    chapterEventData,
                    streamEventData
                )
                TimelineEntry.ChapterEntry.ChapterAction.COMPLETE -> ChapterEvent.ChapterEndedEvent(
                    chapterEventData,
                    streamEventData
                )
            }
        }
        is TimelineEntry.PlaybackEntry -> {
            val streamEventData =
                StreamEventData(
                    streamState,
                    entry.triggerTime
                )

            // Apart from coordinatorEventData, every field comes from streamState, so playback
            // events built against the same state differ only in trigger time and action.
            val playbackEventData =
                PlaybackEventData(
                    coordinatorEventData,
                    streamState.isLive,
                    streamState.adState,
                    streamState.contentId,
                    streamState.videoSize
                )

            when (entry.action) {
                // Stream start and content start are separate events: STREAM_INITIATE gives
                // StreamStarted, while START gives ContentStarted.
                TimelineEntry.PlaybackEntry.PlaybackAction.STREAM_INITIATE -> PlaybackEvent.StreamStarted(
                    playbackEventData,
                    streamEventData
                )
                TimelineEntry.PlaybackEntry.PlaybackAction.START -> PlaybackEvent.ContentStarted(
                    playbackEventData,
                    streamEventData
                )
                // COMPLETE ends the content, not the stream; the stream-level completion below has
                // no event.
                TimelineEntry.PlaybackEntry.PlaybackAction.COMPLETE -> PlaybackEvent.ContentEnded(
                    playbackEventData,
                    streamEventData
                )
                // No coordinator event is produced for this action
                TimelineEntry.PlaybackEntry.PlaybackAction.STREAM_COMPLETE -> null
            }
        }
    }
}
