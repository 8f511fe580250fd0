package ads.beacon.event

import app.playback.model.PlaybackError
import app.playback.model.StreamInfo

/**
 * Player events tied to a stream request rather than to a loaded stream; each one delegates its
 * stream details to the request.
 */
sealed class StreamRequestEvent : PlayerEvent2(), StreamInfo {
  /**
   * Every StreamInfo member forwards to streamRequest, and the data-class equality uses only the
   * constructor values, so name never affects equals.
   */
  data class PlaybackRequest(val streamRequest: StreamInfo) : StreamRequestEvent(), StreamInfo by streamRequest {
    override val name: String = "player-playback-request"
  }

  data class StreamInitiateRequest(val streamRequest: StreamInfo) : StreamRequestEvent(), StreamInfo by streamRequest {
    override val name: String = "player-stream-initiate"
  }


  data class ExitBeforeLoaded(val streamRequest: StreamInfo) : StreamRequestEvent(), StreamInfo by streamRequest {
    override val name: String = "player-exit-before-start"
  }

  /**
   * The error is part of equality, so the same request with different errors compares unequal.
   */
  data class ErrorBeforeLoaded(val streamRequest: StreamInfo, val error: PlaybackError) : StreamRequestEvent(), StreamInfo by streamRequest {
    override val name: String = "player-error-before-start"
  }

  data class CastConnected(val streamRequest: StreamInfo) : StreamRequestEvent(), StreamInfo by streamRequest {
    override val name: String = "cast-connected"
  }
}
