/*
 * Pairs a V3 channel playback with its channel; either may be null.
 */
package com.veltavo.sonicclient.model

class SChannelPlaybackResponseV3(var playback: SChannelPlaybackV3?, var channel: SChannel?)
