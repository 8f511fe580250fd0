package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

/**
 * Configuration details for Mux analytics.
 *
 * @property environmentKey Mux environment key.
 */
@Serializable
data class MuxAnalytics(
    val environmentKey: String? = null
)
