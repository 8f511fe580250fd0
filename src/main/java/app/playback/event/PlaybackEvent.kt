/*
 * Models each playback happening as an immutable data-class subtype of one sealed class, so an
 * exhaustive when expression over PlaybackEvent must cover every subtype. Stream-level events
 * implement StreamInfo and carry stream type, video id and playback id. Player-level events
 * implement PlayerEvent and carry a position Instant, plus fields specific to the event. The
 * Jackson annotation writes each event's concrete class into its serialized form, so a reader can
 * rebuild the exact subtype.
 */
package app.playback.event

import ads.vast.common.Dimensions
import ads.vast.common.Duration
import ads.vast.common.Instant
import ad.obstruction.ObstructingView
import app.playback.model.ClosedCaptionSettings
import app.playback.model.MetadataProvider
import app.playback.model.PlaybackActor
import app.playback.model.PlaybackError
import app.playback.model.PlaybackResponse
import app.playback.model.PlaybackTrigger
import app.playback.model.SessionMetadata
import app.playback.model.StreamInfo
import app.playback.model.StreamType
import app.playback.model.VideoMetadata
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
sealed class PlaybackEvent {

    data class LoadedMetadata
    constructor(
        val videoMetadata: VideoMetadata,
        val adInfo: PlaybackResponse?,
        val ssaiProvider: MetadataProvider,
        val playbackStartType: PlaybackTrigger
    ) : PlaybackEvent() {
        // Prints only the video metadata, leaving adInfo, ssaiProvider and playbackStartType out
        // of logs, while the generated equals and hashCode still compare all four properties.
        override fun toString(): String {
            return "Loaded Metadata: " + videoMetadata
        }
    }

    data class StreamingSessionStarted
    constructor(val session: SessionMetadata) : PlaybackEvent()

    /**
     * StreamRequested and ContentMetadataRequested have identical fields but are distinct classes,
     * so data-class equality never matches one against the other.
     */
    data class StreamRequested
    constructor(
        override val streamType: StreamType,
        override val videoId: String,
        override val playbackId: String
    ) : PlaybackEvent(), StreamInfo

    data class ContentMetadataRequested
    constructor(
        override val streamType: StreamType,
        override val videoId: String,
        override val playbackId: String
    ) : PlaybackEvent(), StreamInfo

    /**
     * ManifestEvent is not a PlayerEvent, so it has no required position, and all three of its
     * fields may be null.
     */
    data class ManifestEvent
    constructor(
        val streamPosition: Instant?,
        val messageData: String?,
        val id: String?
    ) : PlaybackEvent()

    data class Play
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    data class CastConnected
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    data class Pause
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    data class Seeking
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    data class Seeked
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    /**
     * SeekRequested carries the position that PlayerEvent requires and a separate destination,
     * along with the actor that started the seek.
     */
    data class SeekRequested
    constructor(
        override val position: Instant,
        val destination: Instant,
        val initiator: PlaybackActor
    ) : PlaybackEvent(), PlayerEvent

    data class PlayerErrored
    constructor(
        override val position: Instant,
        val playerError: PlaybackError
    ) : PlaybackEvent(), PlayerEvent

    data class Buffering
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    data class Buffered
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    /**
     * Progress pairs the position with the media's total duration, so a consumer needs no other
     * event to compare the two.
     */
    data class Progress
    constructor(override val position: Instant, val mediaDuration: Duration) : PlaybackEvent(), PlayerEvent

    data class StreamComplete
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    data class Click
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    data class Exit
    constructor(override val position: Instant) : PlaybackEvent(), PlayerEvent

    data class VolumeChanged
    constructor(override val position: Instant, val level: Float) : PlaybackEvent(), PlayerEvent

    data class FullScreenChanged
    constructor(override val position: Instant, val isFullScreen: Boolean) : PlaybackEvent(), PlayerEvent

    data class ClosedCaptionsChanged
    constructor(override val position: Instant, val settings: ClosedCaptionSettings) : PlaybackEvent(), PlayerEvent

    data class AudioLanguageChanged
    constructor(override val position: Instant, val audioLanguage: String) : PlaybackEvent(), PlayerEvent

    /**
     * The obstruction list may be empty, and its equality is compared element by element.
     */
    data class AdObstructingChanged
    constructor(override val position: Instant, val obstructions: List<ObstructingView>) : PlaybackEvent(), PlayerEvent

    data class StreamQualityChanged
    constructor(
        override val position: Instant,
        val resolution: Dimensions,
        val bitRate: Int
    ) : PlaybackEvent(), PlayerEvent
}
