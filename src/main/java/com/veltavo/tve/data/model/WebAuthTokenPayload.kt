/*
 * Serializable payload joining analytics session state and client data; neither field is optional.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WebAuthTokenPayload(
    val analyticsSessionState: AnalyticsSessionState,
    val clientData: ClientData
)
