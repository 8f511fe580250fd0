/*
 * Declares the data of a beacon event for one ad, adding ad, asset, campaign and creative
 * identifiers to the beacon status.
 */
package ads.tracking.events

import ads.vast.common.Duration
import app.ads.model.Beacon

/**
 * Beacon event of a single ad.
 */
interface AdBeaconEvent : BeaconEvent {
    val adId: String?
    val assetId: String?
    val beacon: Beacon.AdBeacon
    val breakType: String?
    val campaignId: String?
    val creativeId: String?
    val duration: Duration?
    val thirdPartyCreativeId: String?
}
