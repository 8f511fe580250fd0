/*
 * Builds a session timeline from an ordered list of ad breaks by interleaving content chapters
 * with the per-break entries from AdBreakTimeline. A cursor marks where the previous break ended.
 * Whenever the next break starts at least abuttingLeeway after it, a chapter covering the gap is
 * emitted as a START/COMPLETE pair. After all breaks, a final chapter START is appended at the
 * last break's end, with zero duration and no COMPLETE.
 */
package ads.timeline

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import ads.vast.model.Chapter
import app.ads.timeline.getContentPositionWithoutAds
import java.util.concurrent.TimeUnit

object TimelineBuilder {
    val ONE_MILLISECOND = Duration(1, TimeUnit.MILLISECONDS)

    fun buildTimeline(breaks: List<AdBreak>, abuttingLeeway: Duration): List<TimelineEntry> {
        // End of the previous break; it starts at Instant(0) so that a gap before the first break
        // becomes the first chapter.
        var breakAdjacentTo = Instant(0)
        // Chapter counter, advanced only when a chapter is emitted, so chapter positions stay
        // consecutive when breaks abut.
        var ci = 0

        return buildList {
            breaks.forEachIndexed { i, adBreak ->
                if (adBreak.timeOffset.durationSince(breakAdjacentTo) >= abuttingLeeway) {
                    val chapter = Chapter(
                      timeOffset = breakAdjacentTo,
                      duration = adBreak.timeOffset.durationSince(breakAdjacentTo),
                    )

                    add(
                      WalkInChapterEntry(
                        action          = TimelineEntry.ChapterEntry.ChapterAction.START,
                        position        = ci,
                        chapter         = chapter,
                        breaks          = breaks
                      )
                    )
                    add(
                      WalkOutChapterEntry(
                        action          = TimelineEntry.ChapterEntry.ChapterAction.COMPLETE,
                        position        = ci,
                        chapter         = chapter
                      )
                    )

                    ci++
                }

                addAll(AdBreakTimeline.buildBreakEntries(breaks, i))

                // The cursor moves to the break's timeOffset minus its duration, the same end
                // AdBreakTimeline uses for the break COMPLETE.
                breakAdjacentTo = adBreak.timeOffset.minus(adBreak.duration)
            }

            add(
              WalkInChapterEntry(
                action   = TimelineEntry.ChapterEntry.ChapterAction.START,
                position = ci,
                chapter  = Chapter(
                  timeOffset = breakAdjacentTo,
                  // The last chapter has a zero duration.
                  duration   = Duration(0),
                ),
                breaks   = breaks,
              )
            )
        }
    }

    /**
     * Chapter START entry: stream position and trigger time are the chapter's timeOffset, and the
     * content position is mapped through getContentPositionWithoutAds over all breaks.
     */
    private fun WalkInChapterEntry(
      action   : TimelineEntry.ChapterEntry.ChapterAction,
      position : Int,
      chapter  : Chapter,
      breaks   : List<AdBreak>,
    ) = TimelineEntry.ChapterEntry(
      action           = action,
      position         = position,
      chapter          = chapter,
      streamPosition   = chapter.timeOffset,
      contentPosition  = getContentPositionWithoutAds(chapter.timeOffset, breaks),
      triggerTime      = chapter.timeOffset,
    )

    /**
     * Chapter COMPLETE entry: both positions are fixed at Instant(0), and the trigger is the
     * chapter's timeOffset minus its duration plus one millisecond.
     */
    private fun WalkOutChapterEntry(
      action   : TimelineEntry.ChapterEntry.ChapterAction,
      position : Int,
      chapter  : Chapter,
    ) = TimelineEntry.ChapterEntry(
      action          = action,
      position        = position,
      chapter         = chapter,
      streamPosition  = Instant(0),
      contentPosition = Instant(0),
      triggerTime     = chapter.timeOffset.minus(chapter.duration).plus(ONE_MILLISECOND),
    )
}
