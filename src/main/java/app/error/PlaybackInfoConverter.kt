/*
 * Turns a version 2 or version 3 playback response, along with the shared video record and extra
 * media item, into a PlayerItem for the player, and builds flat analytics maps from the same data.
 * The caller sets the mutable fields first. A build method returns null when its own playback
 * field is unset. The stream format depends on a DRM flag: version 2 reads it from the playback's
 * protection, and version 3 reads it from the DASH entry in the stream list. For version 3,
 * findStreamInfo then picks the stream matching that format, and that stream supplies the URL, DRM
 * data, SSAI provider and CDN.
 */
package app.error

import app.article.model.PlaybackType2
import app.article.model.VideoType
import f.a.player.item.MediaItem as MediaItem2
import f.a.player.item.PlayerItem
import f.a.player.item.PlayerItemDrm
import f.a.player.item.PlayerItemMetadata
import app.media.core.player.api.VideoStreamType
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPlaybackV3
import com.veltavo.sonicclient.model.SStreamInfo
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.Date
import java.util.Locale

class PlaybackInfoConverter {

    /**
     * Read by buildV2PlaybackInfo and, for user packages and progress interval, by
     * buildVideoAnalytics.
     */
    var playbackV2: SPlayback? = null
    /**
     * Read by buildV3PlaybackInfo and buildPlaybackAnalytics, including for stream lookup.
     */
    var playbackV3: SPlaybackV3? = null
    /**
     * Shared by both builders and both analytics maps; when it is null, every derived value falls
     * back to an empty string, 0, an empty list or Date(0).
     */
    var video: SVideo? = null
    /**
     * Supplies the whole metadata for channel playbacks, and the thumbnail and extra information
     * for version 3 video playbacks.
     */
    var playbackExtras: MediaItem2? = null

    // Picks the stream whose type matches the preferred stream format.
    fun findStreamInfo(
        streams: List<SStreamInfo>?
    ) = getStreamFormatFromStreams(streams).name.let { streamFormat ->
        streams?.firstOrNull { stream -> stream.type.equals(streamFormat, true) }
    }

    /**
     * Returns null when playbackV2 is unset; otherwise always returns an item, even when video or
     * playbackExtras is null.
     */
    fun buildV2PlaybackInfo(): PlayerItem? {
        val playback = playbackV2 ?: return null
        // The match against the enum labels is exact and case-sensitive; a null video or an
        // unmatched label gives VideoType.UNKNOWN.
        val videoTypeLabel = video?.videoType ?: ""
        val videoType = VideoType.values().firstOrNull { videoType ->
            videoType.label == videoTypeLabel
        } ?: VideoType.UNKNOWN

        // Channel playbacks take their text from playbackExtras and start at 0; every other
        // playback type builds its metadata from video.
        val metadata = when (playback) {
            is SChannelPlayback -> PlayerItemMetadata(
                title = playbackExtras?.metadata?.title ?: "",
                subTitle = playbackExtras?.metadata?.subTitle ?: "",
                videoStreamType = resolveCategory(PlaybackType2.Simulcast, null),
                startPositionMs = 0,
                videoAboutToEndMs = 0,
                thumbnailUrl = playbackExtras?.metadata?.thumbnailUrl ?: "",
                extraInformation = playbackExtras?.metadata?.extraInformation ?: emptyMap()
            )
            else -> {
                val title = video?.name?.trim() ?: ""
                val subTitle = video?.show?.name?.trim() ?: ""
                // An empty or unmatched broadcast type becomes Unknown, and resolveCategory then
                // falls back to videoType.
                val category = resolveCategory(
                    when ((video?.broadcastType ?: "").lowercase(Locale.ENGLISH)) {
                        PlaybackType2.Live.typeName -> PlaybackType2.Live
                        PlaybackType2.Replay.typeName -> PlaybackType2.Replay
                        PlaybackType2.Vtr.typeName -> PlaybackType2.Vtr
                        PlaybackType2.Simulcast.typeName -> PlaybackType2.Simulcast
                        else -> PlaybackType2.Unknown
                    },
                    videoType
                )
                // Passed as the fourth argument, which the channel branch names startPositionMs,
                // so the saved viewing position is where playback starts, and it is 0 when there
                // is no history.
                val mediaReadyToEndMs = (video?.viewingHistory?.position ?: 0).toLong()
                val videoAboutToEndMs = playback.markers?.videoAboutToEndMs ?: 0L
                // Only the first image is used.
                val thumbnailUrl = video?.images?.firstOrNull()?.src ?: ""
                // A missing season or episode number leaves its key out.
                val extraInformation = listOfNotNull(
                    video?.seasonNumber?.let { "SEASON_NUMBER" to it },
                    video?.episodeNumber?.let { "EPISODE_NUMBER" to it }
                ).toMap()
                PlayerItemMetadata(
                    title,
                    subTitle,
                    category,
                    mediaReadyToEndMs,
                    videoAboutToEndMs,
                    thumbnailUrl,
                    extraInformation
                )
            }
        }

        // getStreamFormat is evaluated twice with the same input, so the URL and the type always
        // agree. With DRM enabled, the DASH URL is used; otherwise the HLS URL is used, and a
        // missing entry leaves streamUrl null with no fallback to the other format.
        val video = PlayerItem(
            id = playback.id,
            metadata = metadata,
            drmInfo = PlayerItemDrm(
                drmToken = playback.protection?.drmToken ?: "",
                drmEnabled = playback.protection?.drmEnabled == true,
                clearkeyLicenseUrl = playback.protection?.schemes?.clearkey?.licenseUrl ?: "",
                widevineLicenseUrl = playback.protection?.schemes?.widevine?.licenseUrl ?: ""
            ),
            streamUrl = when (getStreamFormat(playback)) {
                MediaItem2.StreamType2.DASH -> playback.streaming?.dash?.url
                else -> playback.streaming?.hls?.url
            },
            streamType = getStreamFormat(playback).value
        )

        return video
    }

    /**
     * Returns null when playbackV3 is unset.
     */
    fun buildV3PlaybackInfo(): PlayerItem? {
        val playback = this.playbackV3 ?: return null
        val videoTypeLabel = video?.videoType ?: ""
        val videoType = VideoType.values().firstOrNull { videoType ->
            videoType.label == videoTypeLabel
        } ?: VideoType.UNKNOWN

        // Metadata stays null for a video playback without video, for a channel playback without
        // playbackExtras, or for any other subtype; the PlayerItem is still built.
        val metadata = when {
            playback is SVideoPlaybackV3 && video != null -> {
                // The condition already checked video, but a mutable property cannot be
                // smart-cast, hence the !!.
                val title = video!!.name?.trim() ?: ""
                val subTitle = video?.show?.name?.trim() ?: ""
                val category = resolveCategory(
                    when ((video?.broadcastType ?: "").lowercase(Locale.ENGLISH)) {
                        PlaybackType2.Live.typeName -> PlaybackType2.Live
                        PlaybackType2.Replay.typeName -> PlaybackType2.Replay
                        PlaybackType2.Vtr.typeName -> PlaybackType2.Vtr
                        PlaybackType2.Simulcast.typeName -> PlaybackType2.Simulcast
                        else -> PlaybackType2.Unknown
                    },
                    videoType
                )
                val mediaReadyToEndMs = (video?.viewingHistory?.position ?: 0).toLong()
                // The version 3 marker field is videoAboutToEnd, whereas version 2 uses
                // videoAboutToEndMs.
                val videoAboutToEndMs = playback.markers?.videoAboutToEnd ?: 0L
                // Unlike version 2, the thumbnail and the season and episode extras come from
                // playbackExtras, not from video.
                val thumbnailUrl = playbackExtras?.metadata?.thumbnailUrl ?: ""
                val extraInformation = playbackExtras?.metadata?.extraInformation ?: emptyMap()
                PlayerItemMetadata(
                    title,
                    subTitle,
                    category,
                    mediaReadyToEndMs,
                    videoAboutToEndMs,
                    thumbnailUrl,
                    extraInformation
                )
            }
            playback is SChannelPlaybackV3 -> if (playbackExtras != null) PlayerItemMetadata(
                title = playbackExtras?.metadata?.title ?: "",
                subTitle = playbackExtras?.metadata?.subTitle ?: "",
                videoStreamType = resolveCategory(PlaybackType2.Simulcast, null),
                startPositionMs = 0,
                videoAboutToEndMs = 0,
                thumbnailUrl = playbackExtras?.metadata?.thumbnailUrl ?: "",
                extraInformation = playbackExtras?.metadata?.extraInformation ?: emptyMap()
            ) else null
            else -> null
        }

        // findStreamInfo matches each stream's type against the chosen enum constant's name,
        // ignoring case. For example, a list holding a DASH entry with DRM selects the first entry
        // whose type is "dash" in any case. The result is null when no entry matches.
        val streamItem = findStreamInfo(playback.streaming)

        // Each DRM field repeats the lookup, and all of them read the protection of the stream
        // chosen in findStreamInfo, so they all describe the same stream as streamUrl.
        val video = PlayerItem(
            id = playback.id,
            metadata = metadata,
            drmInfo = PlayerItemDrm(
                drmToken = findProtection(playback)?.drmToken ?: "",
                drmEnabled = findProtection(playback)?.drmEnabled == true,
                clearkeyLicenseUrl = findProtection(playback)?.schemes?.clearkey?.licenseUrl ?: "",
                widevineLicenseUrl = findProtection(playback)?.schemes?.widevine?.licenseUrl ?: ""
            ),
            streamUrl = streamItem?.url,
            streamType = getStreamFormatFromStreams(playback.streaming).value
        )

        return video
    }

    /**
     * Every key is always present: missing values become "", 0L, an empty list or Date(0), the
     * epoch. User packages and progress interval come from playbackV2 here.
     */
    fun buildVideoAnalytics() = mapOf(
        "ANALYTICS_ID" to (video?.identifiers?.analyticsId ?: ""),
        "FREEWHEEL_ASSET_ID" to (video?.identifiers?.freewheel ?: ""),
        "CHANNEL_ID" to (video?.channel?.id ?: ""),
        "CHANNEL_ALTERNATE_ID" to (video?.channel?.alternateId ?: ""),
        "CHANNEL_NAME" to (video?.channel?.name ?: ""),
        "CHANNEL_ANALYTICS_ID" to (video?.channel?.identifiers?.analyticsId
            ?: ""),
        "VIDEO_DURATION_MILLISECS" to (video?.videoDuration?.toLong() ?: 0L),
        "SPORT_NAME" to (video?.sports?.firstOrNull()?.id ?: ""),
        "EVENT_NAME" to (video?.events?.firstOrNull()?.id ?: ""),
        "COMPETITION_NAME" to (video?.competitions?.firstOrNull()?.id
            ?: ""),
        "USER_PACKAGES" to (playbackV2?.userInfo?.packages
            ?: emptyList<String>()),
        "VIDEO_CONTENT_TYPE" to ((video?.videoType
            ?: "").lowercase(Locale.US)),
        "PROGRESS_REPORT_INTERVAL" to (playbackV2?.reportProgressInterval
            ?: 0L),
        "SEASON_NUMBER" to (video?.seasonNumber?.toString() ?: ""),
        "EPISODE_NUMBER" to (video?.episodeNumber?.toString() ?: ""),
        "SCHEDULE_START_DATE" to (video?.scheduleStart ?: Date(0)),
        "SCHEDULE_END_DATE" to (video?.scheduleEnd ?: Date(0)),
        "PUBLISH_START_DATE" to (video?.publishStart ?: Date(0)),
        "PUBLISH_END_DATE" to (video?.publishEnd ?: Date(0))
    )

    /**
     * Holds the same keys as buildVideoAnalytics, but takes packages and interval from playbackV3,
     * and adds SSAI, air date, genre and CDN entries.
     */
    fun buildPlaybackAnalytics() = mapOf(
        "ANALYTICS_ID" to (video?.identifiers?.analyticsId ?: ""),
        "FREEWHEEL_ASSET_ID" to (video?.identifiers?.freewheel ?: ""),
        "CHANNEL_ID" to (video?.channel?.id ?: ""),
        "CHANNEL_ALTERNATE_ID" to (video?.channel?.alternateId ?: ""),
        "CHANNEL_NAME" to (video?.channel?.name ?: ""),
        "CHANNEL_ANALYTICS_ID" to (video?.channel?.identifiers?.analyticsId
            ?: ""),
        "VIDEO_DURATION_MILLISECS" to (video?.videoDuration?.toLong() ?: 0L),
        "SPORT_NAME" to (video?.sports?.firstOrNull()?.id ?: ""),
        "EVENT_NAME" to (video?.events?.firstOrNull()?.id ?: ""),
        "COMPETITION_NAME" to (video?.competitions?.firstOrNull()?.id
            ?: ""),
        "USER_PACKAGES" to (this.playbackV3?.userInfo?.packages
            ?: emptyList<String>()),
        "VIDEO_CONTENT_TYPE" to ((video?.videoType
            ?: "").lowercase(Locale.US)),
        "PROGRESS_REPORT_INTERVAL" to (this.playbackV3?.reportProgressInterval
            ?: 0L),
        "SEASON_NUMBER" to (video?.seasonNumber?.toString() ?: ""),
        "EPISODE_NUMBER" to (video?.episodeNumber?.toString() ?: ""),
        "SCHEDULE_START_DATE" to (video?.scheduleStart ?: Date(0)),
        "SCHEDULE_END_DATE" to (video?.scheduleEnd ?: Date(0)),
        "PUBLISH_START_DATE" to (video?.publishStart ?: Date(0)),
        "PUBLISH_END_DATE" to (video?.publishEnd ?: Date(0)),
        "SSAI_INFO" to (this.playbackV3?.ssaiInfo?.let { ssaiInfo ->
            ObjectMapper(null, null, null).writeValueAsString(
                ssaiInfo
            )
        } ?: ""),
        "SSAI_PROVIDER" to (this.playbackV3?.streaming?.let { streams ->
            findStreamInfo(
                streams
            )
        }?.provider ?: ""),
        "AIR_DATE" to (video?.airDate ?: Date(0)),
        "GENRES" to (video?.genresTaxonomy?.map { genre ->
            genre.name ?: ""
        }
            ?: listOf()),
        "CDN" to (this.playbackV3?.streaming?.let { streams ->
            findStreamInfo(
                streams
            )
        }?.cdn ?: "")
    )

    /**
     * Only a protection with drmEnabled true selects DASH; a null protection or a false flag gives
     * HLS.
     */
    fun getStreamFormat(playback: SPlayback): MediaItem2.StreamType2 {
        return if (playback.protection?.drmEnabled == true)
            MediaItem2.StreamType2.DASH
        else
            MediaItem2.StreamType2.HLS
    }

    /**
     * Only the first entry whose type equals "DASH" (ignoring case) is inspected. For example,
     * [HLS, DASH with drmEnabled false] gives HLS, and so does a list with no DASH entry or a null
     * list.
     */
    fun getStreamFormatFromStreams(streams: List<SStreamInfo>?): MediaItem2.StreamType2 {
        return if (streams?.firstOrNull { stream -> stream.type.equals("DASH", true) }?.protection?.drmEnabled == true)
            MediaItem2.StreamType2.DASH
        else
            MediaItem2.StreamType2.HLS
    }

    /**
     * Returns null when playbackV3 has no stream of the selected format, or when that stream has
     * no protection.
     */
    fun findProtection(playback: SPlaybackV3) = findStreamInfo(playback.streaming)?.protection

    // Maps the broadcast type, falling back to the video type when the broadcast type is unknown.
    fun resolveCategory(type: PlaybackType2, videoType: VideoType?) = when (type) {
        is PlaybackType2.Live -> VideoStreamType.HlsStream
        is PlaybackType2.Replay -> VideoStreamType.DashStream
        is PlaybackType2.Vtr -> VideoStreamType.SmoothStream
        is PlaybackType2.Simulcast -> VideoStreamType.ProgressiveStream
        is PlaybackType2.Unknown -> when (videoType) {
            // A broadcast type that maps to Unknown falls back to the video type. LIVE gives
            // HlsStream, UNKNOWN or null gives UnknownStream, and any other video type gives
            // SmoothStream.
            VideoType.LIVE -> VideoStreamType.HlsStream
            VideoType.UNKNOWN,
            null -> VideoStreamType.UnknownStream
            else -> VideoStreamType.SmoothStream
        }
    }

}
