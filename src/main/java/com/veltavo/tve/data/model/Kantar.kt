/*
 * Wraps an optional Site decoded through kotlinx.serialization; input without a site key leaves it
 * null.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Kantar(
    val site: Site? = null
)
