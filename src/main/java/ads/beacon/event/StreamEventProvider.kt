package ads.beacon.event

import ads.vast.common.Instant
import app.playback.model.SessionMarker

/**
 * Provides the playback time context and the stream position of an event.
 */
interface StreamEventProvider : SessionMarker {

    /**
     * Both are non-null, unlike PlaybackPositionProvider's optional playbackPosition.
     */
    val streamContext: PlaybackTime
    val streamPosition: Instant
}
