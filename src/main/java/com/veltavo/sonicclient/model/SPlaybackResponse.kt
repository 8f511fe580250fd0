/*
 * Pairs playback information with its video, and either one may be null.
 */
package com.veltavo.sonicclient.model

class SPlaybackResponse(
    var playback: SPlayback?,
    var video: SVideo?
)
