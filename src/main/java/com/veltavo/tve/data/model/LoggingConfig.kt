package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

/**
 * Configuration details for logging.
 *
 * @property level Application log level.
 */
@Serializable
data class LoggingConfig(
    val level: Int? = null
)
