package ads.beacon.event

import ads.vast.common.Instant
import app.playback.model.SessionMarker

/**
 * Something which is linked to a position in the stream.
 */
interface StreamPositionProvider : SessionMarker {
  /** Time within the stream */
  val streamPosition: Instant
}
