/*
 * Serializable toggle pairing an optional enabled flag with optional pagination settings.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PageItemsPaginationFeature(
    val enabled: Boolean? = null,
    val payload: PageItemsPaginationData? = null
)
