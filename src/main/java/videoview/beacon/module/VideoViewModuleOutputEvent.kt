/*
 * These are the events the video-view module emits; SendBeacon pairs a progress event with the
 * video-view beacon to send.
 */
package videoview.beacon.module

import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlayerEventMarker
import app.ads.model.Beacon
import app.playback.model.SessionMarker

sealed class VideoViewModuleOutputEvent : SessionMarker {
  data class SendBeacon(val event: PlaybackEvent.Progress, val beacon: Beacon.VideoViewBeacon) :
      VideoViewModuleOutputEvent(), PlayerEventMarker
}
