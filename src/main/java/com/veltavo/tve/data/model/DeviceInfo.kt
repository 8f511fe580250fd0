/*
 * Holds a device's brand, manufacturer, model and version; all four are required when
 * deserializing.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    val brand: String,
    val manufacturer: String,
    val model: String,
    val version: String
)
