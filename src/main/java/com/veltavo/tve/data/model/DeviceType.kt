/*
 * Models the device form factor as three singleton objects whose lowercase names are what the
 * custom serializer writes out.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Encoder

@Serializable(with = DeviceType.Serialize::class)
sealed class DeviceType(open val name: String) {
    // Writes the device type as its plain name string
    object Serialize : SealedSerializer<DeviceType>() {
        override fun serialize(encoder: Encoder, value: DeviceType) {
            encoder.encodeString(value.name)
        }
    }
    /**
     * The encoded value is "settop", not the object name SetTopBox.
     */
    object SetTopBox : DeviceType("settop")
    object Mobile : DeviceType("mobile")
    object Tablet : DeviceType("tablet")
}
