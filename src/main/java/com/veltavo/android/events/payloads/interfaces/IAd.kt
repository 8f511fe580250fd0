package com.veltavo.android.events.payloads.interfaces

import com.veltavo.android.events.payloads.enums.BeaconType

/**
 * Ad details for a beacon event; every value may be unknown. The duration is in seconds.
 */
interface IAd {
    val creativeId: String?
    val campaignId: String?
    val adId: String?
    val thirdPartyCreativeId: String?
    val duration: Float?
    val assetId: String?
    val breakType: String?
    val beaconType: BeaconType?
}
