/*
 * Defines the events the ad skip module emits. Seek variants carry a streamPosition to move to.
 * SeekToAllowed, SeekToSkipAdBreak and SeekToReturn report a null trigger time cap. The
 * force-watch and watch-different seeks carry a cap, set seekRequired to true and also implement
 * DelayTriggerTimeCutoff.
 */
package ads.seek.state

import ads.beacon.event.SeekToOutputEvent
import ads.beacon.event.SkippableEvent
import ads.vast.common.Instant
import app.playback.model.SessionMarker

/**
 * The output of the ad skip module: the seeks it asks for and the trigger time caps it sets.
 * Sealed, so a `when` over seek actions must handle every variant below.
 */
sealed class AdSkipModuleOutputEvent : SessionMarker {

    data class SeekToAllowed(override val streamPosition: Instant) : AdSkipModuleOutputEvent(),
        SeekToOutputEvent {
        override val triggerTimeCap: Instant?
            get() = null
    }

    data class SeekToSkipAdBreak(override val streamPosition: Instant) : AdSkipModuleOutputEvent(),
        SeekToOutputEvent {
        override val triggerTimeCap: Instant?
            get() = null
    }

    data class SeekToReturn(override val streamPosition: Instant) : AdSkipModuleOutputEvent(),
        SkippableEvent {
        override val triggerTimeCap: Instant?
            get() = null
        /**
         * Unlike the force-watch and watch-different seeks, a return reports that no seek is
         * required.
         */
        override val seekRequired: Boolean
            get() = false
    }

    data class TriggerTimeCapAfterSeeked(
        override val triggerTimeCap: Instant? = null
    ) : AdSkipModuleOutputEvent(), HasTriggerTimeCap

    /**
     * Names the break only by its index and carries no position or cap.
     */
    data class EmptyAdBreakCouldHavePlayed(
        val adBreakIndex: Int,
    ) : AdSkipModuleOutputEvent()

    /**
     * triggerTimeCap applies before the seek to positionToSeekTo, and triggerTimeCapAfterSeeking
     * applies after it.
     */
    data class WillSkipAroundStream(
        override val triggerTimeCap: Instant?,
        val positionToSeekTo: Instant,
        val triggerTimeCapAfterSeeking: Instant?,
        val seekReason: SeekReason
    ) : AdSkipModuleOutputEvent(),
        HasTriggerTimeCap

    data class SeekToForceWatchAdBreak(
        override val streamPosition: Instant,
        override val triggerTimeCap: Instant?
    ) : AdSkipModuleOutputEvent(),
        SkippableEvent,
        DelayTriggerTimeCutoff {
        override val seekRequired: Boolean = true
    }

    data class SeekToWatchDifferentAdBreak(
        override val streamPosition: Instant,
        override val triggerTimeCap: Instant?
    ) : AdSkipModuleOutputEvent(),
        SkippableEvent,
        DelayTriggerTimeCutoff {
        override val seekRequired: Boolean = true
    }
}
