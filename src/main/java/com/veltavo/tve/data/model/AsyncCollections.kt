/*
 * Serializable flag holder; enabled falls back to false when its key is absent.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AsyncCollections(
    val enabled: Boolean? = false
)
