package app.playback.model

interface PlaybackSession {
    val videoId: String
    fun getProviderName(): String
    fun getStreamType(): StreamType
    /**
     * The trigger may be null, so callers must handle a session with none.
     */
    fun getTrigger(): PlaybackTrigger?
    val streamProviderSessionId: String?
}
