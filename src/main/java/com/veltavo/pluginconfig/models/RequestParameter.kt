/*
 * Carries one request's type, duration, fallback id and site sections, with exact, case-sensitive
 * checks on the type.
 */
package com.veltavo.pluginconfig.models

data class RequestParameter(
	val type: String,
	val duration: Double,
	val fallbackId: String,
	val siteSections: List<SiteSection>,
) {
    fun isVod(): Boolean {
        return type == VOD
    }

	fun isLive(): Boolean {
		return type == LIVE
	}

	fun isSimulcast(): Boolean {
		return type == SIMULCAST
	}

	companion object {
		const val LIVE = "live"
		const val VOD = "vod"
		/**
		 * The simulcast type has its own string, so isLive returns false for a simulcast request.
		 */
		const val SIMULCAST = "live-channels"
	}
}
