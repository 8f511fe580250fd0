package ads.tracking.events

import app.playback.model.PlaybackTrigger

/**
 * Event reported for a stream request.
 */
interface StreamRequestEvent : PlaybackEvent.StreamInfo {
    /**
     * This interface extends only StreamInfo, so it has no positions. playbackId and source
     * are declared here for that reason.
     */
    val action: StreamRequestType
    val playbackId: String
    val source: PlaybackTrigger?

    override val streamType: PlaybackEvent.StreamType2

    override val videoId: String

    /**
     * value is only a constructor parameter, not a readable property.
     */
    enum class StreamRequestType(value: String) {
        PLAYBACK_REQUEST("playbackRequest"),
        STREAM_INITIATE("streamInitiate"),
        EXIT_BEFORE_START("exitBeforeStart");
    }
}
