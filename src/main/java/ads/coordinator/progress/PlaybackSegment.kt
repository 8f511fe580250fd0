/*
 * A playback segment is either an ad break or a content chapter, each with its own index.
 */
package ads.coordinator.progress

import ads.vast.common.Instant
import ads.vast.model.AdBreak

sealed class PlaybackSegment {
  data class AdBreakSegment(
    val adBreakIndex : Int,
    val adBreak : AdBreak
  ) : PlaybackSegment() {
    override val position: Instant = adBreak.timeOffset
  }

  data class ChapterSegment(
    val chapterIndex : Int,
    val chapterStartPosition: Instant
  ) : PlaybackSegment() {
    override val position: Instant = chapterStartPosition
  }

  /**
   * Each subclass sets this from its own data: the ad break's time offset, or the chapter's start.
   */
  abstract val position : Instant
}
