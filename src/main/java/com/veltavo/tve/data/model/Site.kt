/*
 * Serializable site settings: names, VOD and live stream types, country code and market.
 */
package com.veltavo.tve.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Site(
    val siteName: String = "",
    val siteNameTest: String = "",
    val streamTypeVod: String = "",
    val streamTypeLive: String = "",
    val countryCode: String = "",
    val market: String = ""
)
