package app.ads.timeline

import ad.ui.signaling.AdUiSignalingModuleOutputEvent
import ads.beacon.event.ChapterEvent
import ads.beacon.event.LoadedMetadataEvent
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.SkippableEvent
import ads.seek.state.AdSkipModuleOutputEvent
import ads.seek.state.DelayTriggerTimeCutoff
import ads.seek.state.SeekOnChapterEndState
import ads.vast.common.Duration
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.math.abs

/**
 * How far a chapter end may lie from the announced skip point and still count as reaching it.
 */
private val CHAPTER_END_THRESHOLD = Duration(0.001)

/**
 * For each [LoadedMetadataEvent] on this stream, maps the metadata to the stream that [block]
 * builds for it and switches to that stream; the stream of the previous metadata is dropped.
 */
fun <R> Observable<*>.flatMapAndSwitchOnLoadedMetadata(
    block: (LoadedMetadataEvent) -> ObservableSource<out R>
): Observable<R> = switchOnLoadedMetadata(block)

/**
 * Pairs a chapter end with the skip announced before it. The seek goes ahead when the chapter
 * ended where the announced skip starts; it leads to the announced position, for the announced
 * reason, and caps the trigger times at the announced cap once the seek is made.
 */
fun createChapterBreakEvent(
    chapterEvent: ChapterEvent.ChapterEndedEvent,
    previousBreakEvent: AdSkipModuleOutputEvent.WillSkipAroundStream
): SeekOnChapterEndState {
    val skipStart = previousBreakEvent.triggerTimeCap
    val shouldSeek = skipStart != null &&
        abs(chapterEvent.streamEventData.triggerTime.durationSince(skipStart).toMillis()) <=
        CHAPTER_END_THRESHOLD.toMillis()
    return SeekOnChapterEndState(
        triggerTimeCapForSeek = previousBreakEvent.triggerTimeCapAfterSeeking,
        shouldSeek = shouldSeek,
        positionToSeekTo = previousBreakEvent.positionToSeekTo,
        seekReason = previousBreakEvent.seekReason
    )
}

/**
 * The trigger time cap of a seek that waited for the player to finish seeking, now to be set.
 */
fun DelayTriggerTimeCutoff.wrapSnapshot(): AdSkipModuleOutputEvent =
    AdSkipModuleOutputEvent.TriggerTimeCapAfterSeeked(triggerTimeCap)

/**
 * Signals a forced seek: its start at once, and its end when the player reports the next seek
 * finished. A forced seek that needs no move of the player signals nothing.
 */
fun seekEndEvents(
    seekEndEvents: Observable<PlaybackEvent.Seeked>,
    forcedSeek: SkippableEvent
): Observable<AdUiSignalingModuleOutputEvent> =
    if (!forcedSeek.seekRequired) {
        Observable.empty()
    } else {
        seekEndEvents
            .take(1)
            .map<AdUiSignalingModuleOutputEvent> { AdUiSignalingModuleOutputEvent.ForcedSeekEnd }
            .startWith(AdUiSignalingModuleOutputEvent.ForcedSeekStart)
    }
