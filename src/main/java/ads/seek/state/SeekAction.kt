package ads.seek.state

import ads.beacon.event.PlaybackPositionProvider
import ads.beacon.event.SkippableEvent
import ads.beacon.event.StreamPositionProvider
import ads.vast.common.Instant
import app.playback.model.SessionMarker

/**
 * Sealed, so a `when` over seek actions must handle every variant below.
 */
sealed class SeekAction : SessionMarker {

    /**
     * The trigger time cap is always null here, as in SeekToSkipAdBreak and SeekToReturn.
     */
    data class SeekToAllowed(override val streamPosition: Instant) : SeekAction(),
        StreamPositionProvider,
        HasTriggerTimeCap {
        override val triggerTimeCap: Instant?
            get() = null
    }

    data class SeekToSkipAdBreak(override val streamPosition: Instant) : SeekAction(),
        StreamPositionProvider,
        HasTriggerTimeCap {
        override val triggerTimeCap: Instant?
            get() = null
    }

    /**
     * Reports no seek required, unlike the force-watch and watch-different actions, which always
     * report one.
     */
    data class SeekToReturn(override val streamPosition: Instant) : SeekAction(),
        StreamPositionProvider,
        SkippableEvent,
        HasTriggerTimeCap {
        override val triggerTimeCap: Instant?
            get() = null
        override val seekRequired: Boolean
            get() = false
    }

    data class TriggerTimeCapAfterSeeked(
        override val triggerTimeCap: Instant? = null
    ) : SeekAction(), PlaybackPositionProvider

    data class EmptyAdBreakCouldHavePlayed(
        val adBreakIndex: Int,
    ) : SeekAction()

    /**
     * Carries two independent caps, either of which may be null, next to the seek target and its
     * reason.
     */
    data class WillSkipAroundStream(
        override val triggerTimeCap: Instant?,
        val positionToSeekTo: Instant,
        val triggerTimeCapAfterSeeking: Instant?,
        val seekReason: SeekReason
    ) : SeekAction(),
        PlaybackPositionProvider

    data class SeekToForceWatchAdBreak(
        override val streamPosition: Instant,
        override val triggerTimeCap: Instant?
    ) : SeekAction(),
        StreamPositionProvider,
        SkippableEvent,
        HasTriggerTimeCap {
        override val seekRequired: Boolean = true
    }

    data class SeekToWatchDifferentAdBreak(
        override val streamPosition: Instant,
        override val triggerTimeCap: Instant?
    ) : SeekAction(),
        StreamPositionProvider,
        SkippableEvent,
        HasTriggerTimeCap {
        override val seekRequired: Boolean = true
    }
}
