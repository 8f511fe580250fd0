/*
 * Exposes a playback's video, provider, stream type, optional trigger and provider session id.
 */
package app.playback.model

interface PlaybackSession {
    val videoId: String
    val providerName: String
    val streamType: StreamType
    val trigger: PlaybackTrigger?
    val streamProviderSessionId: String?
}
