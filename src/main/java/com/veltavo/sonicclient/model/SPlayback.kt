/*
 * Playback information decoded as a "videoPlaybackInfo" resource: protection, DASH and HLS stream
 * URLs, markers, viewing history and user info are held as nested nullable objects.
 */
package com.veltavo.sonicclient.model

import app.sonic2.error.ApiException
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("videoPlaybackInfo")
open class SPlayback : SBaseObject() {
    var protection: SProtection? = null
    var streaming: SSTreaming? = null
    /**
     * Stays zero when nothing sets the interval.
     */
    var reportProgressInterval: Long = 0
    var markers: SMarkers? = null
    var viewingHistory: SViewingHistory? = null
    var userInfo: SPlaybackUserInfo? = null
    var exception: ApiException? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SSTreaming {
        var dash: SStreamURl? = null
        var hls: SStreamURl? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SMarkers {
        var videoAboutToEndMs: Long = 0
            private set

        /**
         * This getter and setter read and write videoAboutToEndMs, whose own setter is private, so
         * outside code can change it only through setVideoAboutToEnd.
         */
        fun getVideoAboutToEnd(): Long {
            return videoAboutToEndMs
        }

        fun setVideoAboutToEnd(videoAboutToEnd: Long) {
            videoAboutToEndMs = videoAboutToEnd
        }
    }

    class SStreamURl {
        var url: String? = null
    }
}
