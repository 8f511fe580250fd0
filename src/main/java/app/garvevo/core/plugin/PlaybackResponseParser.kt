package app.garvevo.core.plugin

import app.ads.timeline.parsePlaybackResponse
import app.playback.model.PlaybackResponse
import app.playback.model.MetadataProvider as SsaiProvider

/**
 * Object for parsing playback responses.
 *
 * This implements the `(String, SsaiProvider) -> PlaybackResponse` function type required by
 * [PlaybackAdapter.playbackResponseParser].
 *
 * @see parsePlaybackResponse
 */
object PlaybackResponseParser : (String, SsaiProvider) -> PlaybackResponse {

    /**
     * Parses the playback response for the given [SsaiProvider] into a [PlaybackResponse].
     *
     * @param p1 the playback response
     * @param p2 the [SsaiProvider] of the stream
     */
    override fun invoke(p1: String, p2: SsaiProvider): PlaybackResponse {
        // Delegates unchanged, with p1 as the raw response string and p2 as the stream's SSAI
        // provider. The object holds no state, so one instance serves every adapter.
        return parsePlaybackResponse(p1,p2)
    }
}
