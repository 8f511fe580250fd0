/*
 * Pairs an advertising ID with its limit-ad-tracking flag.
 */
package com.veltavo.tve.data.model.events

data class AmazonAdClientInfo(
    val advertisingId: String,
    val isLimitAdTrackingEnabled: Boolean
)
