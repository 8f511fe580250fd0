package ads.tracking.events

import ads.vast.common.Duration
import app.ads.model.Beacon

/**
 * Beacon event of an ad break.
 */
interface AdBreakBeaconEvent : BeaconEvent {
    /**
     * Narrows the beacon to Beacon.AdBreakBeacon, so other beacon kinds cannot be attached.
     */
    val beacon: Beacon.AdBreakBeacon
    val breakType: String?
    val duration: Duration?
}
