/*
 * Models the three stages of an ad break (about to start, started, ended) as a sealed hierarchy
 * whose subclasses each carry an AdBreakEventData and a StreamEventData. The base class implements
 * the PlayerEvent.AdBreakEvent and StreamEventProvider properties by pulling the payloads out of
 * whichever subclass it is. Callers can therefore read break index, ad count, duration, stream
 * type and stream position without checking the stage. Only the name string differs per stage, and
 * every subclass builds its toString through describeAdBreakEvent.
 */
package ads.beacon.event

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import app.ads.timeline.describeAdBreakEvent
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType

sealed class AdBreakEvent : PlayerEvent2(), PlayerEvent.AdBreakEvent, StreamEventProvider {
    data class AdBreakWillStartEvent constructor(
            val data: AdBreakEventData,
            val streamEventData: StreamEventData
    ) : AdBreakEvent() {
        override val name = "ad-break-will-start"

        override fun toString(): String = describeAdBreakEvent()
    }

    data class AdBreakStartedEvent constructor(
            val data: AdBreakEventData,
            val streamEventData: StreamEventData
    ) : AdBreakEvent() {
        override val name = "ads-pod-started"

        override fun toString(): String = describeAdBreakEvent()
    }

    data class AdBreakEndedEvent constructor(
            val data: AdBreakEventData,
            val streamEventData: StreamEventData
    ) : AdBreakEvent() {
        override val name = "ads-pod-ended"

        override fun toString(): String = describeAdBreakEvent()
    }

    /**
     * Because the class is sealed, this when is exhaustive with no else branch, so adding a fourth
     * subclass fails compilation here and in the getter below until it is handled.
     */
    private val _data: AdBreakEventData
        get() = when (this) {
            is AdBreakWillStartEvent -> data
            is AdBreakStartedEvent -> data
            is AdBreakEndedEvent -> data
        }

    private val _streamEventData: StreamEventData
        get() = when (this) {
            is AdBreakWillStartEvent -> streamEventData
            is AdBreakStartedEvent -> streamEventData
            is AdBreakEndedEvent -> streamEventData
        }

    override val adsTotalInBreak: Int
        get() = _data.adsTotalInBreak

    /**
     * The provider name is the coordinator's playbackId, not a separate provider field.
     */
    override val providerName: String
        get() = _data.coordinatorEventData.playbackId

    override val adBreakIndex: Int
        get() = _data.adBreakIndex

    override val adBreak: AdBreak
        get() = _data.adBreak

    override val duration: Duration
        get() = _data.duration

    override val streamProviderSessionId: String?
        get() = _data.coordinatorEventData.streamProviderSessionId

    override val streamType: StreamType
        get() = _data.coordinatorEventData.streamType

    /**
     * The time context and the position both come from the stream data: streamContext from its
     * time and streamPosition from its triggerTime.
     */
    override val streamContext: PlaybackTime
        get() = _streamEventData.time

    override val streamPosition: Instant
        get() = _streamEventData.triggerTime

    /**
     * The trigger is whatever started playback, read from the coordinator data.
     */
    override val trigger: PlaybackTrigger
        get() = _data.coordinatorEventData.playbackStartedBy

    override val videoId: String
        get() = _data.coordinatorEventData.videoId
}
