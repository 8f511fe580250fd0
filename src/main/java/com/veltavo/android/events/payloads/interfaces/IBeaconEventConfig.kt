package com.veltavo.android.events.payloads.interfaces

/**
 * The parts of one beacon event that the beacon payloads are built from.
 */
interface IBeaconEventConfig {
    val content: IContent
    val beacon: IBeacon
    val adBreak: IAdBreak
    val stream: IStream
    val ad: IAd
}
