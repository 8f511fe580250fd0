/*
 * Serializable pair of optional SSOUrl and id strings, each defaulting to null when missing.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AffiliateData(
    val SSOUrl: String? = null,
    val id: String? = null,
)
