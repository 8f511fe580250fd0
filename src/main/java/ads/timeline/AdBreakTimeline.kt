/*
 * Expands one ad break into an ordered list of timeline entries: a break START, then for each
 * linear ad a START, three quartile entries and a COMPLETE, then a break COMPLETE.
 * buildBreakEntries walks the ads with a running stream position and derives each ad's quartile
 * and end positions from its duration. It hands construction to newAdBreakEntry and newAdEntry.
 * Every entry of one break shares one content position, and trigger times differ from stream
 * positions only by one-millisecond offsets at ad and break boundaries.
 */
package ads.timeline

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd
import app.ads.timeline.getContentPositionWithoutAds
import java.util.concurrent.TimeUnit

object AdBreakTimeline {
    /**
     * One-millisecond step applied to stream positions to derive the trigger times of ad starts,
     * ad completions and the break completion.
     */
    val ONE_MILLISECOND = Duration(1, TimeUnit.MILLISECONDS)

    /**
     * Throws IndexOutOfBoundsException when adBreakIndex is outside adBreaks; a break with n
     * linear ads yields 2 + 5n entries, so a break without ads yields only its START and COMPLETE.
     */
    fun buildBreakEntries(adBreaks: List<AdBreak>, adBreakIndex: Int): List<TimelineEntry> {
        val adBreak = adBreaks[adBreakIndex]
        // Computed once from the break's timeOffset against the full break list and reused by
        // every entry this call creates.
        val contentPosition = getContentPositionWithoutAds(adBreak.timeOffset, adBreaks)

        val startEntry = adBreak.newAdBreakEntry(
          adBreakIndex   = adBreakIndex,
          contentPosition = contentPosition,
          action         = TimelineEntry.AdBreakEntry.AdBreakAction.START,
          streamPosition = adBreak.timeOffset,
          triggerTime    = adBreak.timeOffset,
        )

        // Each ad contributes its own inner list of five entries, which flatten() joins in ad
        // order.
        val adEntries = buildList<List<TimelineEntry>> {
            // Running positions: the fold starts at timeOffset and appends the previous value
            // minus each ad's duration, so for offset T and ads of 5 s and 3 s it gives [T, T
            // minus 5 s, T minus 5 s minus 3 s].
            val adPositionsInBreak = adBreak.linearAds.fold(listOf(adBreak.timeOffset)) { acc, ad ->
                acc + acc.last().minus(ad.duration)
            }
            // Dropping the last fold value leaves exactly one position per ad, so adIndexInBreak
            // indexes linearAds in step with the positions.
            adPositionsInBreak.dropLast(1).forEachIndexed { adIndexInBreak, adPositionInBreak ->
                val currentAdBreak = adBreaks[adBreakIndex]
                val ad = currentAdBreak.linearAds[adIndexInBreak]
                // Only the first ad's START trigger is shifted (position minus ONE_MILLISECOND);
                // later ads trigger at their position itself.
                val adStartTriggerTime = if (adIndexInBreak == 0) {
                    adPositionInBreak.minus(ONE_MILLISECOND)
                } else {
                    adPositionInBreak
                }
                // An ad's COMPLETE triggers at its end position (start minus duration) plus one
                // millisecond. A break with a single ad has an ad that is both first and last, so
                // its START gets minus one millisecond and its COMPLETE plus two.
                val adEndTriggerTime = if (adIndexInBreak == currentAdBreak.linearAds.size - 1) {
                    // The last ad in the break is offset by one more millisecond.
                    adPositionInBreak.minus(ad.duration).plus(ONE_MILLISECOND).plus(ONE_MILLISECOND)
                } else {
                    adPositionInBreak.minus(ad.duration).plus(ONE_MILLISECOND)
                }

                add(buildList<TimelineEntry> {
                    add(
                      newAdEntry(
                        adBreakIndex    = adBreakIndex,
                        adIndexInBreak  = adIndexInBreak,
                        ad              = ad,
                        adBreak         = currentAdBreak,
                        contentPosition = contentPosition,
                        action          = TimelineEntry.AdEntry.AdAction.START,
                        streamPosition  = adPositionInBreak,
                        triggerTime     = adStartTriggerTime,
                      )
                    )
                    // The order of this list fixes the entry order and maps quartileIndex 0, 1, 2
                    // to first quartile, midpoint and third quartile.
                    listOf(
                      TimelineEntry.AdEntry.AdAction.FIRST_QUARTILE,
                      TimelineEntry.AdEntry.AdAction.MIDPOINT,
                      TimelineEntry.AdEntry.AdAction.THIRD_QUARTILE,
                    ).forEachIndexed { quartileIndex, action ->
                        val quarterDuration = (ad.duration * 0.25).time
                        // Quartile k sits (k + 1) quarters from the ad's start, scaling the
                        // quarter's value while keeping its unit: a quarter of 2500 ms gives
                        // offsets of 2500, 5000 and 7500 ms.
                        val quartileAdPosition = adPositionInBreak.minus(
                          Duration((quartileIndex + 1) * quarterDuration.value, quarterDuration.unit)
                        )
                        // Quartile entries trigger exactly at their stream position, with no
                        // millisecond offset.
                        add(
                          newAdEntry(
                            adBreakIndex    = adBreakIndex,
                            adIndexInBreak  = adIndexInBreak,
                            ad              = ad,
                            adBreak         = currentAdBreak,
                            contentPosition = contentPosition,
                            action          = action,
                            streamPosition  = quartileAdPosition,
                            triggerTime     = quartileAdPosition,
                          )
                        )
                    }
                    add(
                      newAdEntry(
                        adBreakIndex    = adBreakIndex,
                        adIndexInBreak  = adIndexInBreak,
                        ad              = ad,
                        adBreak         = currentAdBreak,
                        contentPosition = contentPosition,
                        action          = TimelineEntry.AdEntry.AdAction.COMPLETE,
                        streamPosition  = adPositionInBreak.minus(ad.duration),
                        triggerTime     = adEndTriggerTime,
                      )
                    )
                })
            }
        }.flatten()

        // The break end comes from the break's own duration, not from the summed ad durations.
        val adBreakEnd = adBreak.timeOffset.minus(adBreak.duration)
        // Break COMPLETE has adBreakEnd as its stream position but triggers one millisecond past
        // it.
        val completeEntry = adBreak.newAdBreakEntry(
          adBreakIndex   = adBreakIndex,
          contentPosition = contentPosition,
          action         = TimelineEntry.AdBreakEntry.AdBreakAction.COMPLETE,
          streamPosition = adBreakEnd,
          triggerTime    = adBreakEnd.plus(ONE_MILLISECOND),
        )

        return buildList {
            add(startEntry)
            addAll(adEntries)
            add(completeEntry)
        }
    }

    /**
     * Extension on the break being described: adsTotalInBreak is taken from its linearAds count,
     * and adBreak is the receiver itself.
     */
    fun AdBreak.newAdBreakEntry(
      adBreakIndex: Int,
      contentPosition: Instant,
      action: TimelineEntry.AdBreakEntry.AdBreakAction,
      streamPosition: Instant,
      triggerTime: Instant,

      ): TimelineEntry.AdBreakEntry {
        return TimelineEntry.AdBreakEntry(
          action          = action,
          adBreakIndex    = adBreakIndex,
          adsTotalInBreak = linearAds.size,
          adBreak         = this,
          streamPosition  = streamPosition,
          contentPosition = contentPosition,
          triggerTime     = triggerTime,
        )
    }

    /**
     * Forwards each argument unchanged to the TimelineEntry.AdEntry constructor.
     */
    fun newAdEntry(
      adBreakIndex: Int,
      adIndexInBreak: Int,
      ad: LinearAd,
      adBreak: AdBreak,
      contentPosition: Instant,
      action: TimelineEntry.AdEntry.AdAction,
      streamPosition: Instant,
      triggerTime: Instant,

      ): TimelineEntry.AdEntry {
        return TimelineEntry.AdEntry(
          action          = action,
          adBreakIndex    = adBreakIndex,
          adIndexInBreak  = adIndexInBreak,
          ad              = ad,
          adBreak         = adBreak,
          streamPosition  = streamPosition,
          contentPosition = contentPosition,
          triggerTime     = triggerTime,
        )
    }
}
