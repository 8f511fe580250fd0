/*
 * Carries a video ID, parsed device info and optional extra properties; getInstance builds one
 * from raw JSON strings using a single ObjectMapper.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

@JsonIgnoreProperties(ignoreUnknown = true)
class SVideoPlaybackInfo(
    var videoId: String,
    var deviceInfo: SDeviceInfo,
    var wisteriaProperties: Any? = null
) {
    companion object {
        @JvmStatic
        fun getInstance(videoId: String, deviceInfo: String, wisteriaProperties: String?): SVideoPlaybackInfo {
            val map = ObjectMapper()
            // Keys that SDeviceInfo lacks are skipped instead of making readValue throw.
            map.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            val parsedDeviceInfo: SDeviceInfo = map.readValue(deviceInfo, SDeviceInfo::class.java)
            // A null input stays null; otherwise Jackson returns maps, lists or plain values that
            // mirror the JSON.
            val theWisteriaProperties = wisteriaProperties?.let { map.readValue(wisteriaProperties, Any::class.java) }
            return SVideoPlaybackInfo(videoId, parsedDeviceInfo, theWisteriaProperties)
        }
    }
}
