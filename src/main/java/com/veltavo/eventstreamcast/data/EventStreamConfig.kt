/*
 * Immutable value holder of six fields, where only limitAdTracking is nullable.
 */
package com.veltavo.eventstreamcast.data

data class EventStreamConfig(
    val advertisingId: String,
    val deviceId: String,
    val deviceType: String,
    val osName: String,
    val productName: String,
    val limitAdTracking: Boolean?
)
