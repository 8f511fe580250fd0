/*
 * Converts player models into cast models. A media item becomes the content description that is
 * loaded on the receiver, and an ad break becomes a playback range. Missing text fields become
 * empty strings.
 */
package app.cast

import cast.adbreak.CastAdBreak
import app.cast.model.CastContentData
import app.player.DimenResources
import f.a.player.ad.PlaybackRange
import f.a.player.item.MediaItem
import app.media.core.player.api.VideoStreamType

object CastMappers {

    internal val playerMediaItemMapper: (MediaItem) -> CastContentData = { playerMediaItem ->
        val streamType = playerMediaItem.metadata?.videoStreamType?.let {
            when (it) {
                VideoStreamType.HlsStream, VideoStreamType.DashStream,
                VideoStreamType.ProgressiveStream ->  CastContentData.StreamType.Live
                else -> CastContentData.StreamType.Buffered
            }
        } ?: CastContentData.StreamType.Buffered

        val collectionId = playerMediaItem.metadata?.extraInformation?.get("PLAYLIST_COLLECTION_ID") as? String

        CastContentData(
            contentId = playerMediaItem.mediaId,
            contentUrl = playerMediaItem.contentUrl ?: "",
            streamType = streamType,
            metadata = CastContentData.Metadata(
                title = playerMediaItem.metadata?.title ?: "",
                subtitle = playerMediaItem.metadata?.subTitle ?: "",
                image = CastContentData.Metadata.Image(
                    src = playerMediaItem.metadata?.thumbnailUrl ?: "",
                    width = DimenResources.cast_thumbnail_image_width,
                    height = DimenResources.cast_thumbnail_image_height
                ),
                startPositionMs = playerMediaItem.metadata?.startPositionMs
            ),
            collectionId = collectionId,
        )
    }

    /**
     * Copies the ad break's content-time start and its duration into the range without conversion.
     */
    internal val castMediaMapper: (CastAdBreak) -> PlaybackRange = {
        PlaybackRange(it.startPositionInContentTimeMs, it.duration)
    }
}
