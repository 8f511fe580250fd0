/*
 * Pairs playback details with the video they belong to; either may be null.
 */
package com.veltavo.sonicclient.model

class SVideoPlaybackResponseV3(
    var playback: SVideoPlaybackV3?,
    var video: SVideo?
)
