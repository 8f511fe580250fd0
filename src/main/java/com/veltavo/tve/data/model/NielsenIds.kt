/*
 * Serializable pair of optional strings with an optional enabled flag, all defaulting to null.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NielsenIds(
    val enabled: Boolean? = null,
    val dar: String? = null,
    val dcr: String? = null
)
