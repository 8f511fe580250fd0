/*
 * Serializable session record whose fields have no defaults, so decoding fails if any is absent.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsSessionState(
    val id: String,
    val expirationTime: Long,
    val createdTime: Long
)
