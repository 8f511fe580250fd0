/*
 * Declares a session-scoped source of the current playback position, which may be null.
 * NULL_PROVIDER returns null on every read.
 */
package ads.beacon.event

import ads.vast.common.Instant
import app.playback.model.SessionMarker

interface PlaybackPositionProvider : SessionMarker {
    val playbackPosition: Instant?

    companion object {
        /** Provider that never reports a playback position. */
        val NULL_PROVIDER = object : PlaybackPositionProvider {
            override val playbackPosition: Instant?
                get() = null
        }
    }
}
