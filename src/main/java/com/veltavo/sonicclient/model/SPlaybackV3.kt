/*
 * An abstract playback base that holds a list of stream entries instead of separate DASH and HLS
 * fields.
 */
package com.veltavo.sonicclient.model

import app.sonic2.error.ApiException

abstract class SPlaybackV3 : SBaseObject() {
    var streaming: List<SStreamInfo>? = null
    var reportProgressInterval: Long = 0
    var userInfo: SPlaybackUserInfo? = null
    var ssaiInfo: Any? = null
    var exception: ApiException? = null
}
