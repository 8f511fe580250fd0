/*
 * Models each kind of playback event the beacon layer reports as one data class of a sealed
 * hierarchy, so a `when` over PlaybackEvent can be exhaustive. Every subclass is built from a
 * PlaybackEventData and a StreamEventData and fills its interface properties by delegation: player
 * state and session identity come from data and its coordinatorEventData, and timing comes from
 * streamEventData. Subclasses that take a timelineContext also implement PositionProvider and
 * return it as position. Each subclass fixes a constant name and overrides toString, mostly
 * through describeTimedEvent(name, this), with a few adding or replacing the fields they print.
 */
package ads.beacon.event

import ad.obstruction.ObstructingView
import ads.vast.common.Dimensions
import ads.vast.common.Instant
import app.ads.timeline.describeTimedEvent
import app.playback.model.ClosedCaptionSettings
import app.playback.model.PlaybackActor
import app.playback.model.PlaybackError
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType

/**
 * A play back event.
 */
sealed class PlaybackEvent : BeaconEvent(), PlayerEvent, StreamEventProvider, ContentInfo {

    /**
     * Play carries the shared player state, the timing of the event and where it falls on the ad
     * timeline. None of the properties below hold state of their own, so building an event from
     * another data or streamEventData is the only way to change what they return. As a data class,
     * its equality, hashCode and copy cover only the three constructor values, not name or the
     * delegating getters.
     */
    data class Play(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val timelineContext: AdPosition
    ) : PlaybackEvent(),
        PlayerEvent,
        PositionProvider,
        StreamEventProvider {
        /**
         * name is a body property, so the generated equals and copy leave it out. It is the same
         * string for every Play and is the label describeTimedEvent receives in toString.
         */
        override val name = "play"

        /**
         * providerName is the playback id from the coordinator data, not a field of its own, so
         * events built from the same coordinatorEventData report the same providerName.
         */
        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        /**
         * videoResolution, audioLanguage, closedCaptions and isFullScreen are read from data each
         * time, so they show the state captured in data when the event was built, not anything
         * held by the event itself.
         */
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        /**
         * The session id is nullable and passes through from coordinatorEventData unchanged; no
         * default is applied here, so callers must handle null themselves.
         */
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        /**
         * position returns the constructor's timelineContext unchanged, and it is the member that
         * makes Play satisfy PositionProvider.
         */
        override val position: AdPosition
            get() = timelineContext
        /**
         * streamContext is the whole PlaybackTime, which carries both a stream and a content
         * position. streamPosition below is a single Instant taken from a different field of the
         * same StreamEventData.
         */
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        /**
         * trigger reads playbackStartedBy from the coordinator data. It therefore returns the same
         * value for every event type built on that data, not a cause specific to this event.
         */
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        /**
         * streamPosition comes from streamEventData.triggerTime, not from
         * streamContext.streamPosition. These are two separate fields, so code that compares them
         * should not assume they match.
         */
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * This replaces the generated data-class toString. The template only embeds what
         * describeTimedEvent returns for this name and event, which it can read through the
         * interfaces implemented here.
         */
        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * Pause has the same three constructor values and the same delegations as Play, including
     * PositionProvider, and differs only in name. Data-class equality also checks the type, so a
     * Pause never equals a Play built from identical values.
     */
    data class Pause(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val timelineContext: AdPosition
    ) : PlaybackEvent(),
        PlayerEvent,
        PositionProvider,
        StreamEventProvider {
        override val name = "pause"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val position: AdPosition
            get() = timelineContext
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * SeekRequest records a requested seek. It gives the target both as a stream Instant and as a
     * content Instant, and adds the timeline context of the destination and the PlaybackActor that
     * asked for it. It does not implement PositionProvider: seekDestinationTimelineContext
     * describes the target, and no getter exposes it through an interface.
     */
    data class SeekRequest(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val seekDestination: Instant,
        /**
         * Seek destination in content time.
         */
        val seekContentDestination: Instant,
        val seekDestinationTimelineContext: AdPosition,
        val seekInitiator: PlaybackActor,
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "seekrequest"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        /**
         * seekInitiator belongs to this request, while trigger is still the coordinator's
         * playbackStartedBy; the two are separate values and need not agree.
         */
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * This builds its own line instead of calling describeTimedEvent. StreamTime and SeekStart
         * both print streamEventData.time.streamPosition, ContentTime prints the content position,
         * and SeekEnd prints seekDestination. A request made at stream position A toward B
         * therefore shows A twice and then B. seekContentDestination, the initiator and the
         * destination context are not printed.
         */
        override fun toString(): String =
            "${name}" +
                " | StreamTime: ${streamEventData.time.streamPosition} " +
                "| ContentTime: ${streamEventData.time.contentPosition} " +
                "| SeekStart: ${streamEventData.time.streamPosition} | SeekEnd: ${seekDestination}"
    }

    /**
     * Seeking has the same shape as Play, with timelineContext as its position. It carries no
     * destination; the target of a seek is held only by SeekRequest.
     */
    data class Seeking(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val timelineContext: AdPosition
    ) : PlaybackEvent(),
        PlayerEvent,
        PositionProvider,
        StreamEventProvider {
        override val name = "seeking"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val position: AdPosition
            get() = timelineContext
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * Seeked has the same shape as Play. toString prints its current stream time under SeekEnd as
     * well as under StreamTime.
     */
    data class Seeked(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val timelineContext: AdPosition
    ) : PlaybackEvent(),
        PlayerEvent,
        PositionProvider,
        StreamEventProvider {
        override val name = "seeked"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val position: AdPosition
            get() = timelineContext
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * streamEventData.time.streamPosition is printed twice, under StreamTime and SeekEnd, and
         * the content position once. Nothing from timelineContext or data appears, and the string
         * ends with a trailing space.
         */
        override fun toString(): String =
            "${name}" +
                " | StreamTime: ${streamEventData.time.streamPosition} " +
                "| ContentTime: ${streamEventData.time.contentPosition} " +
                "| SeekEnd: ${streamEventData.time.streamPosition} "
    }

    /**
     * Progress has the same shape as Play, with timelineContext as its position. It adds no field
     * of its own, so how far playback has come is read only from streamEventData, through
     * streamContext and streamPosition.
     */
    data class Progress(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val timelineContext: AdPosition
    ) : PlaybackEvent(),
        PlayerEvent,
        PositionProvider,
        StreamEventProvider {
        override val name = "progress"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val position: AdPosition
            get() = timelineContext
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * Buffered has the same fields and delegation as Play. It differs from Buffering only in type
     * and name; no flag tells the two apart.
     */
    data class Buffered(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val timelineContext: AdPosition
    ) : PlaybackEvent(),
        PlayerEvent,
        PositionProvider,
        StreamEventProvider {
        override val name = "buffered"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val position: AdPosition
            get() = timelineContext
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * Buffering has the same shape as Buffered. Neither event holds a reference to the other, so
     * pairing them is left to whoever consumes them.
     */
    data class Buffering(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val timelineContext: AdPosition
    ) : PlaybackEvent(),
        PlayerEvent,
        PositionProvider,
        StreamEventProvider {
        override val name = "buffering"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val position: AdPosition
            get() = timelineContext
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * ContentStarted has no timelineContext and so is not a PositionProvider. A `when` branch that
     * reads position must exclude this type.
     */
    data class ContentStarted(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "content-started"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * ContentEnded mirrors ContentStarted with only data and streamEventData. All of its timing
     * comes from streamEventData.
     */
    data class ContentEnded(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "content-ended"
        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * Exit keeps a timelineContext like Play, so position gives the timeline position at the
     * moment of leaving.
     */
    data class Exit(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val timelineContext: AdPosition
    ) : PlaybackEvent(),
        PlayerEvent,
        PositionProvider,
        StreamEventProvider {
        override val name = "exit"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val position: AdPosition
            get() = timelineContext
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }


    /**
     * StreamStarted takes the same two values as ContentStarted. What sets a stream boundary apart
     * from a content boundary is only the type and the name.
     */
    data class StreamStarted(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "stream-started"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * StreamEnded pairs with StreamStarted: it has the same two constructor values and no
     * position.
     */
    data class StreamEnded(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "stream-ended"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * resolution and resolutionIndex are values of this event. videoResolution still reads
     * data.videoResolution, and nothing here keeps the two in step. toString prints neither
     * resolution field.
     */
    data class QualityChange(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val resolution: Dimensions,
        val resolutionIndex: Int
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "qualitychange"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String =
            "${describeTimedEvent(name, this)}"
    }

    /**
     * VolumeChange stores volumeLevel as a plain Float with no range check here. It takes part in
     * equality along with data and streamEventData.
     */
    data class VolumeChange(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val volumeLevel: Float
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "volumechange"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * The level is appended after the shared description using Float's default text, so 0.5
         * prints as "volume level: 0.5".
         */
        override fun toString(): String =
            "${describeTimedEvent(name, this)} volume level: $volumeLevel"
    }

    /**
     * FullscreenChange takes only data and streamEventData, so equality between two such events
     * depends on those two values alone.
     */
    data class FullscreenChange(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "fullscreenchange"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * The full-screen state printed is data.isFullScreen, the same value isFullScreen returns,
         * because this event has no field of its own for the new state.
         */
        override fun toString(): String =
            "${describeTimedEvent(name, this)} full screen: ${data.isFullScreen}"
    }

    /**
     * ClosedCaptionsChange adds no field; the caption state it reports lives in
     * data.closedCaptions, the same object the closedCaptions getter returns.
     */
    data class ClosedCaptionsChange(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "closedcaptionschange"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * Both values come from data.closedCaptions. Captions switched on therefore print
         * "enabled: true" followed by "language:" and that object's languageCode.
         */
        override fun toString(): String =
            "${describeTimedEvent(name, this)} enabled: ${data.closedCaptions.enabled} " +
                "language: ${data.closedCaptions.languageCode}"
    }

    /**
     * AudioLanguageChange adds no field; the language it reports is data.audioLanguage, the same
     * string the audioLanguage getter returns.
     */
    data class AudioLanguageChange(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "audiolanguagechange"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * The language string from data is appended after the shared description without any
         * change.
         */
        override fun toString(): String =
            "${describeTimedEvent(name, this)} audio language: ${data.audioLanguage}"
    }

    /**
     * obstructions is part of equality, so two events with the same data but different obstruction
     * lists are not equal.
     */
    data class AdObstructingChange(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val obstructions: List<ObstructingView>
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "adobstructingchange"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * Only the number of obstructions is printed. An empty list prints "size: 0", and the
         * views themselves never appear in this text.
         */
        override fun toString(): String =
            "${describeTimedEvent(name, this)} size: ${obstructions.size}"
    }

    /**
     * PlayerError's position is a plain Instant constructor value, not the AdPosition of
     * PositionProvider, which this class does not implement. Code that reads
     * PositionProvider.position never reaches it.
     */
    data class PlayerError(
        val data: PlaybackEventData,
        val streamEventData: StreamEventData,
        val position: Instant,
        val playerError: PlaybackError,
    ) : PlaybackEvent(),
        PlayerEvent,
        StreamEventProvider {
        override val name = "player-error"

        override val providerName: String
            get() = data.coordinatorEventData.playbackId
        override val videoResolution: Dimensions
            get() = data.videoResolution
        override val audioLanguage: String
            get() = data.audioLanguage
        override val closedCaptions: ClosedCaptionSettings
            get() = data.closedCaptions
        override val isFullScreen: Boolean
            get() = data.isFullScreen
        override val streamProviderSessionId: String?
            get() = data.coordinatorEventData.streamProviderSessionId
        override val streamType: StreamType
            get() = data.coordinatorEventData.streamType
        override val videoId: String
            get() = data.coordinatorEventData.videoId
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val trigger: PlaybackTrigger
            get() = data.coordinatorEventData.playbackStartedBy
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        /**
         * playerError is placed straight after the shared description, using PlaybackError's own
         * toString.
         */
        override fun toString(): String =
            "${describeTimedEvent(name, this)}${playerError}"
    }
}
