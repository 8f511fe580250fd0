package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

/**
 * If live is true a server side beaconing shouldn't be sent for live content.
 * If vod is true a server side beaconing shouldn't be sent for vod content.
 */

@Serializable
data class SuspendServerBeaconing(
    val live: Boolean? = null,
    val vod: Boolean? = null
)
