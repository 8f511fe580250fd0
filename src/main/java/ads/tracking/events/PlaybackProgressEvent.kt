/*
 * Declares the read-only data of a playback progress event: the action, the track, caption and
 * mute state, and elapsed time.
 */
package ads.tracking.events

import ads.vast.common.Dimensions

/**
 * Playback progress event for tracking and monitoring.
 */
interface PlaybackProgressEvent :
    PlaybackEvent {
    val trackIndex: Int

    /**
     * Nullable, unlike the non-null action of every other event type in this package.
     */
    val action: ProgressEventType?

    val trackName: String?
    val captionTrack: Dimensions?
    val closedCaptions: ClosedCaptionSettings
    /**
     * Caption state appears twice, as these nullable fields and as the non-null closedCaptions
     * pair, so a null here says nothing about closedCaptions.
     */
    val captionsEnabled: Boolean?
    val captionLanguage: String?
    val isMuted: Boolean
    val elapsedTime: Long?

    data class ClosedCaptionSettings(val enabled: Boolean, val language: String?)

    enum class ProgressEventType(val value: String) {
        STREAM_START("streamStart"),
        START("start"),
        PROGRESS("progress"),
        PAUSE_START("pauseStart"),
        PAUSE_STOP("pauseStop"),
        SEEK_START("seekStart"),
        SEEK_STOP("seekStop"),
        BUFFER_START("bufferStart"),
        BUFFER_STOP("bufferStop"),
        RESUME("resume"),
        COMPLETE("complete"),
        STOP("stop"),
        STREAM_COMPLETE("streamComplete");
    }
}
