/*
 * Mutable holder for playback state: playhead and duration in milliseconds, source and player
 * dimensions, a full-screen flag, MIME type, bitrate and frame rate.
 */
package app.mux.model

import app.media.core.player.api.VideoSize2

public data class MuxCoreProperties(
    public var playHeadPositionMillis: Long = 0,

    public var durationMillis: Long = 0,

    public var sourceVideoDims: VideoSize2 = VideoSize2(0, 0),

    public var playerDims: VideoSize2 = VideoSize2(0, 0),

    public var fullScreen: String = "false",

    public var contentMimeType: String = "",

    public var videoSourceBitrate: Int = 0,

    public var videoSourceFramerate: Float = 0f,
)
