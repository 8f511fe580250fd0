package app.ads.timeline

import ads.beacon.event.AdBreakEvent
import ads.beacon.event.AdEvent
import ads.beacon.event.ChapterEvent
import ads.beacon.event.PauseAdEvent
import ads.beacon.event.PlaybackTime
import ads.beacon.event.StreamEventProvider
import ads.seek.state.SeekOnChapterEndState
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd
import app.ads.model.Platform
import app.playback.model.PlaybackResponse

/**
 * Content position of a stream position: the stream position less the ad time played before it.
 * Breaks start at their time offset in stream time; inside a break only the part already played
 * counts, so every position in a break maps to the content position where the break sits.
 */
fun getContentPositionWithoutAds(streamPosition: Instant, adBreaks: List<AdBreak>): Instant =
    adBreaks
        .filter { it.timeOffset < streamPosition }
        .fold(streamPosition) { contentPosition, adBreak ->
            contentPosition - minOf(adBreak.duration, streamPosition.durationSince(adBreak.timeOffset))
        }

/**
 * Number of ad breaks in the playback response.
 */
fun countAdBreakItems(response: PlaybackResponse): Int = response.adBreaks.size

/**
 * Number of ads planned across all breaks of the stream; filler is not counted.
 */
val PlaybackResponse.eventStreamPlannedAds: Int
    get() = adBreaks.sumOf { adBreak -> adBreak.linearAds.count { it.type == LinearAd.AdKind.AD } }

/**
 * True for a break at the very start of the stream, before any content.
 */
fun isAdBreakAtStart(adBreak: AdBreak): Boolean = adBreak.timeOffset <= Instant(0L)

/**
 * True when the chapter end came close enough to the announced skip to seek now.
 */
fun isWithinBreakThreshold(state: SeekOnChapterEndState): Boolean = state.shouldSeek

/**
 * A playback time made of the given positions and durations.
 */
fun createPlaybackPosition(
    streamPosition: Instant,
    contentPosition: Instant,
    playbackDuration: Duration,
    streamDuration: Duration
): PlaybackTime = PlaybackPosition(streamPosition, contentPosition, playbackDuration, streamDuration)

private data class PlaybackPosition(
    override val streamPosition: Instant,
    override val contentPosition: Instant,
    override val playbackDuration: Duration,
    override val streamDuration: Duration
) : PlaybackTime

/**
 * Platforms whose player always fills the screen.
 */
fun Platform.isTerminalState(): Boolean =
    this == Platform.ANDROIDTV || this == Platform.FIRETV || this == Platform.CHROMECAST

/**
 * Log line of a timed event: its name with stream and content time.
 */
fun describeTimedEvent(name: String, event: StreamEventProvider): String =
    "$name | StreamTime: ${event.streamPosition} | ContentTime: ${event.streamContext.contentPosition}"

/**
 * Log line of an ad break event; the index is shown one-based.
 */
fun AdBreakEvent.describeAdBreakEvent(): String =
    "${describeTimedEvent(name, this)} | AdBreak Type: ${adBreak.type} | AdBreak Index: ${adBreakIndex + 1} | " +
        "Ads: $adsTotalInBreak | Id: ${adBreak.breakId} | Duration: $duration"

/**
 * Log line of an ad event; the ad's place in its break is shown one-based, e.g. "Ad: 1 of 3".
 */
fun AdEvent.describeAdEvent(): String =
    "${describeTimedEvent(name, this)} | Ad: ${adIndexInBreak + 1} of ${adBreak.linearAds.size} | Id: ${ad.adId} | " +
        "Duration: ${ad.duration} | AdBreak Id: ${adBreak.breakId}"

/**
 * Log line of a pause ad event.
 */
fun describeAdProgress(event: PauseAdEvent): String =
    "${describeTimedEvent(event.name, event)} | Ad: PauseAd | Id: ${event.ad.adId}"

/**
 * Log line of a chapter event; the chapter is shown one-based.
 */
fun describeChapterEvent(event: ChapterEvent): String =
    "${describeTimedEvent(event.name, event)} | Chapter: ${event.position + 1} | Duration: ${event.duration}"
