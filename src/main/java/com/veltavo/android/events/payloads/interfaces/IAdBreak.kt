package com.veltavo.android.events.payloads.interfaces

import com.veltavo.android.events.payloads.enums.BeaconType

/**
 * Ad break details for a beacon event. The duration is in seconds.
 */
interface IAdBreak {
    val breakType: String?
    val duration: Float?
    val beaconType: BeaconType?
}
