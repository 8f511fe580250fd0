/*
 * Serializable pair of optional minimum and recommended version strings; either defaults to null
 * when absent.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Versions(
    val minimumVersion: String? = null,
    val recommendedVersion: String? = null
)
