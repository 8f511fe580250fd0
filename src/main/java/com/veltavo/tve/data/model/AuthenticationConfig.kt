/*
 * Serializable authentication settings: an optional affiliate list and login URLs, each null when
 * missing.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationConfig(
    val affiliates: List<AffiliateData>? = null,
    val loginUrl: String? = null,
    val gauthLoginUrl: String? = null,
    val gauthCodeUrl: String? = null
)
