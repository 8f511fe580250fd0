/*
 * Bundles whether to seek at a chapter's end, where to seek, why, and the cap.
 */
package ads.seek.state

import ads.vast.common.Instant

data class SeekOnChapterEndState(
    val triggerTimeCapForSeek: Instant?,
    val shouldSeek: Boolean,
    val positionToSeekTo: Instant,
    val seekReason: SeekReason
)
