/*
 * Pause-ad lifecycle events: shown, hidden or failed, each stamped with a playhead position, with
 * failures also carrying their exception.
 */
package app.playback.event

import ads.vast.common.Instant

sealed class PauseAdEvent : PlaybackEvent(), PlayerEvent {

  data class PauseAdShown(override val position: Instant) : PauseAdEvent()
  data class PauseAdHidden(override val position: Instant) : PauseAdEvent()
  data class PauseAdError(override val position: Instant, val exception: Exception) :
    PauseAdEvent()
}
