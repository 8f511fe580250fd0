/*
 * Serializable holder of an optional appId and s2s flag; absent keys decode as null.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class A9(
    val appId: String? = null,
    val s2s: Boolean? = null,
)
