/*
 * Groups a channel with phone and tablet strings; only channel may be left out when constructing.
 */
package com.veltavo.pluginconfig.models

data class SiteSection(
	val channel: String = "",
	val phone: String,
	val tablet: String
)
