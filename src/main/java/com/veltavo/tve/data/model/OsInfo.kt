/*
 * Serializable pair holding an operating system's name and version strings.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OsInfo(
    val name: String,
    val version: String
)
