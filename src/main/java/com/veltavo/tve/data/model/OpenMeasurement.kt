/*
 * Serializable wrapper for a single optional enabled flag, null when the key is absent.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OpenMeasurement(
    val enabled: Boolean? = null
)
