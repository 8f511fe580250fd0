/*
 * Serializable client description holding locale, device and OS details, identifiers, ad-tracking
 * preference, connection type and product attributes.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In JSON, deviceInfo, osInfo and deviceType use the keys "device", "os" and "type"; deviceType
 * and connectionType are encoded by their own Serialize serializers.
 */
@Serializable
data class ClientData(
    val locale: String,
    @SerialName("device")
    val deviceInfo: DeviceInfo,
    @SerialName("os")
    val osInfo: OsInfo,
    @SerialName("type")
    @Serializable(with = DeviceType.Serialize::class)
    val deviceType: DeviceType,
    val clientId: String,
    val deviceId : String,
    val advertisingId: String,
    val limitAdTracking: Boolean,
    @Serializable(with = ConnectionType.Serialize::class)
    val connectionType: ConnectionType,
    val productAttributes: ProductAttributes
)
