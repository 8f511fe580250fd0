/*
 * Ad server settings plus a list of request parameters. Each getter returns the first parameter
 * matching simulcast, VOD or live, or null when none matches.
 */
package com.veltavo.pluginconfig.models

data class FreeWheelRemoteConfig(
    val networkId: Int,
    val serverUrl: String,
    val profileId: String,
    val requestParameters: List<RequestParameter>
) {
    fun getSimulcastAttribute(): RequestParameter? =
        requestParameters.firstOrNull { it.isSimulcast() }

    fun getVodAttribute(): RequestParameter? = requestParameters.firstOrNull { it.isVod() }

    fun getLiveAttribute(): RequestParameter? = requestParameters.firstOrNull { it.isLive() }
}
