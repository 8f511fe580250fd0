/*
 * Abstract base for serializers that present their values as primitive strings; concrete
 * subclasses must still implement serialize.
 */
package com.veltavo.tve.data.model

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.PrimitiveKind

abstract class SealedSerializer<T> : KSerializer<T> {
    /**
     * A random UUID makes each instance's serial name unique to that instance.
     */
    val serialName = UUID.randomUUID().toString()

    /**
     * A new descriptor is built on each access, but with the same name every time.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): T {
        TODO("Not yet implemented")
    }

}
