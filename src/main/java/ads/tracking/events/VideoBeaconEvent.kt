package ads.tracking.events

import app.ads.model.Beacon

/**
 * Beacon event of a video view.
 */
interface VideoBeaconEvent : BeaconEvent {
    val beacon: Beacon.VideoViewBeacon
}
