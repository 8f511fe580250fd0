package app.playback.model

/**
 * What a stream or metadata request names: the stream type, the video and the playback it
 * belongs to.
 */
interface StreamInfo {
    val streamType: StreamType
    val videoId: String
    val playbackId: String
}
