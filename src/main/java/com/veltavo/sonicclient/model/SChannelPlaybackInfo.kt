/*
 * Request body for channel playback, built by getInstance from JSON strings for the device info
 * and the optional extra properties.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.JvmStatic

@JsonIgnoreProperties(ignoreUnknown = true)
class SChannelPlaybackInfo(
    var channelId: String,
    var deviceInfo: SDeviceInfo,
    var wisteriaProperties: Any? = null,
    var requestedProvider: String? = null
) {
    companion object {
        @JvmStatic
        fun getInstance(channelId: String, deviceInfo: String, wisteriaProperties: String?): SChannelPlaybackInfo {
            val objectMapper = ObjectMapper()
            // A new mapper is made on each call, set so that unknown device fields do not make
            // parsing fail.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            val deviceParams = objectMapper.readValue(deviceInfo, SDeviceInfo::class.java) as SDeviceInfo

            // Null input stays null; otherwise any JSON value is kept as a generic map, list or
            // scalar, and requestedProvider is left null.
            val wProps = if (wisteriaProperties != null) objectMapper.readValue(wisteriaProperties, Object::class.java) else null
            return SChannelPlaybackInfo(channelId, deviceParams, wProps)
        }
    }
}
