/*
 * Models manifest events: Payload describes one ad break at a stream position, with id, duration,
 * phase, metadata URL and per-ad start and end events, while Error carries only a message.
 */
package norrarex.events

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.Url
import app.playback.model.SessionMarker

sealed class NorraRexManifestEvent : SessionMarker {

  data class Payload(
    val breakId: String,
    val streamPosition: Instant,
    val breakEventType: BreakEventType,
    val breakDuration: Duration,
    val dataUrl: Url,
    val adEvents: List<AdEvent>
  ) : NorraRexManifestEvent() {

    /**
     * The coordinator fetches metadata only for START.
     */
    enum class BreakEventType {
      START,
      PROGRESS,
      END
    }

    data class AdEvent(
      val type: AdEventType,
      val index: Int,
      val duration: Duration
    ) {
      enum class AdEventType {
        START,
        END
      }
    }
  }

  data class Error(
    val errorMsg: String
  ) : NorraRexManifestEvent()
}
