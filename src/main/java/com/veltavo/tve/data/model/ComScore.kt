/*
 * Holds configuration values that are read in through kotlinx.serialization and kept as one
 * immutable data class.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that lacks any key still decodes, leaving that value as
 * an empty string, false or null.
 */
@Serializable
data class ComScore(
    val appVersion: String = "",
    val clientNumber: Int? = null,
    val enableValidationMode: Boolean = false,
    val projectId: String? = null,
    val publisherId: String = "",
    val publisherName: String = "",
    val site: String? = null,
    val subSite: String? = null,
    val vSite: String? = null,
    val stationCodeMap: Map<String, String>? = null
)
