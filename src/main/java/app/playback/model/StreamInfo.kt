package app.playback.model

/**
 * This declares the same three members as the start of PlaybackSession.
 */
interface StreamInfo {
    val videoId: String
    fun getProviderName(): String
    fun getStreamType(): StreamType
}
