/*
 * Serializable holder for four optional navigation strings, each null when its key is absent.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NavigationConfig(
    val home: String? = null,
    val menu: String? = null,
    val about: String? = null,
    val settings: String? = null
)
