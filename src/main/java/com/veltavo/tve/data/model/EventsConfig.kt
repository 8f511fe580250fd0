/*
 * Serializable events settings whose fields all default to null, so decoding still succeeds when
 * keys are missing.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EventsConfig(
    val enabled: Boolean? = null,
    val endpoint: String? = null,
    val playbackProgressFrequencyInMs: Int? = null,
    val batchFrequencyInSeconds: Int? = null,
    val eventsLimit: Int? = null,
    val sessionTTLInSeconds: Long? = null
)
