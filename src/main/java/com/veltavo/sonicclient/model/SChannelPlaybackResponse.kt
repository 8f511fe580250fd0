/*
 * Holds a channel, its playback and an integer error code together.
 */
package com.veltavo.sonicclient.model

class SChannelPlaybackResponse(var playback: SPlayback?, var channel: SChannel?, var errorCode: Int)
