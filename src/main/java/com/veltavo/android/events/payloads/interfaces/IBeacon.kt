package com.veltavo.android.events.payloads.interfaces

/**
 * The beacon a beacon event reports: the URL sent to the beacon provider.
 */
interface IBeacon {
    val beaconUrl: String
}
