package app.mux

import app.media.core.player.api.VideoStreamType
import app.mux.model.MuxCustomerVideoData
import f.a.player.item.MediaItem

/**
 * The Mux video data known when an item is loaded. Live and simulcast streams count as live. The
 * item carries no duration or content type; the CDN and encoding variant are filled in later from
 * the player's own events.
 */
fun MediaItem.toCustomerVideoData(): MuxCustomerVideoData {
    val streamType = metadata?.videoStreamType
    val isLive = streamType is VideoStreamType.HlsStream || streamType is VideoStreamType.ProgressiveStream
    return MuxCustomerVideoData(
        muxVideoId = mediaId,
        muxVideoTitle = metadata?.title ?: "",
        muxVideoSeries = metadata?.subTitle ?: "",
        muxVideoDuration = 0L,
        muxVideoContentType = "",
        muxStreamType = if (isLive) "live" else "on-demand",
        muxVideoCdn = "",
        muxSourceUrl = contentUrl ?: "",
        muxIsLive = isLive,
        muxVideoEncodingVariant = "",
    )
}
