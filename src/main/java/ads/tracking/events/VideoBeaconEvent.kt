package ads.tracking.events

import app.ads.model.Beacon

/**
 * Beacon event of a video view.
 */
interface VideoBeaconEvent : BeaconEvent {
    /**
     * May return null, so callers must handle an event without a beacon.
     */
    fun getBeacon(): Beacon.VideoViewBeacon?
}
