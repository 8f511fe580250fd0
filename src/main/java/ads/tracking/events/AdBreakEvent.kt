package ads.tracking.events

import ads.vast.common.Duration

/**
 * Playback event reported at the start or the completion of an ad break.
 */
interface AdBreakEvent :
    PlaybackEvent {
    val action: BreakState2
    val breakType: String
    val duration: Duration
    val adCount: Int
    val breakId: String?
    val adCountValue: Int

    /**
     * Only two states; value holds the lowercase string reported for each.
     */
    enum class BreakState2(val value: String) {
        START("start"), COMPLETE("complete")
    }
}
