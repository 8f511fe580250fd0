package ads.tracking.events

import app.playback.model.PlaybackTrigger

/**
 * Event reported for a stream request.
 */
interface StreamRequestEvent : PlaybackEvent.StreamInfo {
    /**
     * This interface extends only StreamInfo, so it has no playbackId or positions. source is
     * declared here for that reason.
     */
    val state: StreamRequestType
    val requestId: String
    val source: PlaybackTrigger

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
