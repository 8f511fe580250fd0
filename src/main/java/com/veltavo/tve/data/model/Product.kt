/*
 * Sealed product type whose custom serializer writes each product as its name string.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Encoder

@Serializable(with = Product.Serialize::class)
sealed class Product(open val name: String) {
    /**
     * Serialized as the plain string "discovery-atve" through Serialize.
     */
    object DiscoveryAtve : Product("discovery-atve")

    // Writes a product as its plain name string
    object Serialize : SealedSerializer<Product>() {
        override fun serialize(encoder: Encoder, value: Product) {
            encoder.encodeString(value.name)
        }
    }
}
