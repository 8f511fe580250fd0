/*
 * JSON:API resource of type videoDownloadInfo that carries DRM protection settings, HLS and DASH
 * stream URLs, per-bitrate download sizes and two day counts. Nested classes mirror the payload's
 * nested objects, and each ignores unknown fields. An absent object stays null, so callers must
 * null-check each level, as in streaming?.dash?.url or protection?.schemes?.widevine?.licenseUrl.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("videoDownloadInfo")
class SDownloadInfo : SBaseObject() {
    var protection: Protection? = null
    var streaming: Streaming? = null
    var downloads: List<DownloadTrack>? = null
    /**
     * A missing count reads as 0, the same as an explicit zero.
     */
    var daysOnDevice: Int = 0
    var daysPlayback: Int = 0

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Protection {
        var drmEnabled: Boolean = false
        var drmToken: String?   = null
        var drmDeviceId: String? = null
        var clearkeyEnabled: Boolean = false
        var schemes: Scheme? = null
    }
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Streaming {
        var hls: StreamingItem? = null
        var dash: StreamingItem? = null
    }
    @JsonIgnoreProperties(ignoreUnknown = true)
    class DownloadTrack {
        var bitrate: Int = 0
        var sizeMb: Double = 0.0
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class StreamingItem {
        var url: String? = null
    }
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Scheme {
        var widevine: SchemeItem? = null
        var clearkey: SchemeItem? = null
    }
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SchemeItem {
        var licenseUrl: String? = null
    }
}
