/*
 * Defines the callbacks that receive tracking events, one method per event interface, each taking
 * a nullable event, so implementations must handle null.
 */
package ads.tracking.listeners

import ads.tracking.events.AdBeaconEvent
import ads.tracking.events.AdBreakBeaconEvent
import ads.tracking.events.AdBreakEvent
import ads.tracking.events.AdTrackingEvent
import ads.tracking.events.PlayerEvent
import ads.tracking.events.PlaybackProgressEvent
import ads.tracking.events.StreamRequestEvent
import ads.tracking.events.VideoBeaconEvent
import ads.tracking.events.VideoPlaybackEvent

/**
 * Receives the tracking events, one callback per event type.
 */
interface AdEventListener {
  fun onAdTrackingEvent(trackingEvent: AdTrackingEvent?)

  fun onVideoBeaconEvent(streamBeacon: VideoBeaconEvent?)

  fun onAdBeaconEvent(adBeacon: AdBeaconEvent?)
  /**
   * StreamRequestEvent does not extend PlaybackEvent, so the event passed here carries no length
   * or positions.
   */
  fun onStreamRequestEvent(pingRequest: StreamRequestEvent?)
  fun onAdBreakEvent(breakEvent: AdBreakEvent?)
  fun onPlaybackProgressEvent(progressEvent: PlaybackProgressEvent?)
  fun onAdBreakBeaconEvent(breakBeaconEvent: AdBreakBeaconEvent?)
  fun onVideoPlaybackEvent(videoEvent: VideoPlaybackEvent?)
  /**
   * The optional error fields of PlayerEvent mean errors also arrive through this callback.
   */
  fun onPlayerEvent(playerEvent: PlayerEvent?)
}
