/*
 * Holds a feature configuration that kotlinx.serialization decodes into one object, with each
 * feature section optional and enableAuthMigration as a plain flag.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that lacks a key decodes to null, or to false for
 * enableAuthMigration.
 */
@Serializable
data class FeaturesConfig(
    val a9: A9? = null,
    val muxAnalytics: MuxAnalytics? = null,
    val freewheel: Freewheel? = null,
    val search: Search? = null,
    val suspendServerBeaconing: SuspendServerBeaconing? = null,
    val welcomePage: WelcomePage? = null,
    val entitlementPages: List<String>? = null,
    val nielsen: NielsenIds? = null,
    val openMeasurement: OpenMeasurement? = null,
    val errorReporting: ErrorReporting? = null,
    val pageItemsPagination: PageItemsPaginationFeature? = null,
    val logging: LoggingConfig? = null,
    val asyncCollections: AsyncCollections? = null,
    val enableAuthMigration: Boolean = false,
)
