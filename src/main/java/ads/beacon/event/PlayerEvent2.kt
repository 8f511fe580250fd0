package ads.beacon.event

import app.playback.model.SessionMarker

/** Base class of the named events reported by the player. */
sealed class PlayerEvent2 : SessionMarker {
  /**
   * A fixed string identifying the event; each subclass sets its own constant.
   */
  abstract val name: String
}
