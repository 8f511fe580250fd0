/*
 * Groups optional feature, event, authentication, navigation and version sections; each defaults
 * to null, so a missing key still deserializes.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomConfig(
    val features: FeaturesConfig? = null,
    val events: EventsConfig? = null,
    val authentication: AuthenticationConfig? = null,
    val navigation: NavigationConfig? = null,
    val versions: Versions? = null
)
