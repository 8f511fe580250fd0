/*
 * Defines the closed set of timeline events: chapter, ad break, ad and playback entries. Each
 * pairs an action enum with the data it refers to. All of them expose a stream position, a content
 * position and a trigger time. Because the class is sealed, a when over entries can cover all four
 * subclasses exhaustively. Each action enum carries a label string apart from its constant name,
 * such as FIRST_QUARTILE with "firstquartile".
 */
package ads.timeline

import ads.vast.common.Instant
import ads.vast.model.AdBreak
import ads.vast.model.Chapter
import ads.vast.model.LinearAd

sealed class TimelineEntry {
  abstract val streamPosition : Instant
  abstract val contentPosition: Instant
  abstract val triggerTime    : Instant

  /**
   * position is the chapter's ordinal among emitted chapters.
   */
  data class ChapterEntry(
    val action  : ChapterAction,
    val position: Int,
    val chapter : Chapter,

    override val streamPosition : Instant,
    override val contentPosition: Instant,
    override val triggerTime    : Instant
  ) : TimelineEntry() {
    enum class ChapterAction(val label: String) {
      START("start"),
      COMPLETE("complete")
    }
  }

  /**
   * adsTotalInBreak is stored beside adBreak so that consumers need not count its ads.
   */
  data class AdBreakEntry(
    val action          : AdBreakAction,
    val adBreakIndex    : Int,
    val adsTotalInBreak : Int,
    val adBreak         : AdBreak,

    override val streamPosition : Instant,
    override val contentPosition: Instant,
    override val triggerTime    : Instant
  ) : TimelineEntry() {
    enum class AdBreakAction(val label: String) {
      START("start"),
      COMPLETE("complete")
    }
  }

  data class AdEntry(
    val action       : AdAction,
    val adBreakIndex : Int,
    val adIndexInBreak: Int,
    val ad           : LinearAd,
    val adBreak      : AdBreak,

    override val streamPosition : Instant,
    override val contentPosition: Instant,
    override val triggerTime    : Instant
  ) : TimelineEntry() {
    enum class AdAction(val label: String) {
      START("start"),
      FIRST_QUARTILE("firstquartile"),
      MIDPOINT("midpoint"),
      THIRD_QUARTILE("thirdquartile"),
      COMPLETE("complete")
    }
  }

  data class PlaybackEntry(
    val action : PlaybackAction,

    override val streamPosition : Instant,
    override val contentPosition: Instant,
    override val triggerTime    : Instant
  ) : TimelineEntry() {
    enum class PlaybackAction(val label: String) {
      STREAM_INITIATE("streamInitiate"),
      START("start"),
      COMPLETE("complete"),
      STREAM_COMPLETE("streamComplete")
    }
  }
}
