package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

/**
 * Configuration details for FreeWheel ad insertion.
 *
 * @property customerId FreeWheel customer ID.
 * @property networkId FreeWheel network ID.
 */
@Serializable
data class Freewheel(
    val customerId: String? = null,
    val networkId: String? = null
)
