/*
 * Serializable welcome-screen text with empty defaults and an optional network icons value.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WelcomePage(
    val welcomeHeaderTitle: String = "",
    val welcomeBodyMessage: String = "",
    val networkIcons: String? = null
)
