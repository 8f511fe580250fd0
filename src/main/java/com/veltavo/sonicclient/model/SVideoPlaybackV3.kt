/*
 * Maps a JSON:API videoPlaybackInfo resource onto SPlaybackV3, adding nullable markers and viewing
 * history; both classes ignore unknown JSON fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("videoPlaybackInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
open class SVideoPlaybackV3 : SPlaybackV3() {

    var markers: SMarkers? = null

    var viewingHistory: SViewingHistory? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SMarkers {
        var videoAboutToEnd : Long = 0

        var ads : List<Long>? = null
    }
}
