/*
 * Models a device's network connection as a fixed set of singleton objects, each carrying a
 * lowercase name. The custom serializer below writes any of them as that name alone.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ConnectionType.Serialize::class)
sealed class ConnectionType(open val name: String) {
    // Writes the connection type as its plain name string
    object Serialize : SealedSerializer<ConnectionType>() {
        override fun serialize(encoder: Encoder, value: ConnectionType) {
            // Only the name string is written, so the output is a bare JSON string rather than an
            // object with a type field.
            encoder.encodeString(value.name)
        }
    }
    object None : ConnectionType("none")
    object Wifi : ConnectionType("wifi")
    object Cellular : ConnectionType("cellular")
    object Ethernet : ConnectionType("ethernet")
    object Bluetooth : ConnectionType("bluetooth")
    object Unknown : ConnectionType("unknown")
}
