/*
 * Serializable pair of optional landing and results strings, both null when absent.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Search(
    val landing: String? = null,
    val results: String? = null
)
