/*
 * Serializable error-reporting settings whose single log-level field defaults to null when absent.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorReporting(
	val minimumLogLevel: Int? = null
)
