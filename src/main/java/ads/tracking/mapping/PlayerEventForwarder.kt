package ads.tracking.mapping

import ads.conversion.TypeMappings
import ads.tracking.mapping.BeaconEventConfig as BeaconData
import ads.tracking.emitter.TrackingEventEmitter
import ads.tracking.events.AdBeaconEvent
import ads.tracking.events.AdBreakBeaconEvent
import ads.tracking.events.AdBreakEvent
import ads.tracking.events.AdEvent
import ads.tracking.events.ChapterEvent
import ads.tracking.events.ErrorEvent
import ads.tracking.events.PlaybackEvent
import ads.tracking.events.VideoPlayerEvent
import ads.tracking.events.VideoViewBeaconEvent
import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.android.events.payloads.AdBreakPayload
import com.veltavo.android.events.payloads.AdPayload
import com.veltavo.android.events.payloads.BeaconPayload
import com.veltavo.android.events.payloads.ChapterPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.BeaconType
import player.core.MediaDuration
import app.ads.model.AdBreakBeacon
import app.ads.model.VideoViewBeacon

/**
 * Converts tracking events into Discovery event payloads and fires them on the player and error callbacks.
 */
class PlayerEventForwarder(
    val playerCallback: PlayerCallback?,
    val errorCallback: ErrorCallback?,
) : TrackingEventEmitter {

    override fun emitAd(data: AdEvent) {
        val streamProviderSessionId = data.streamProviderSessionId
        // This when is an expression, so it must be exhaustive. Adding an AdEvent.Action value
        // fails compilation until it is mapped here. The other action mappings in this class work
        // the same way.
        val type = when (data.action) {
            AdEvent.Action.START -> AdPayload.ActionType.START
            AdEvent.Action.PROGRESS -> AdPayload.ActionType.PROGRESS
            AdEvent.Action.PAUSE_START -> AdPayload.ActionType.PAUSE_START
            AdEvent.Action.PAUSE_STOP -> AdPayload.ActionType.PAUSE_STOP
            AdEvent.Action.SEEK_START -> AdPayload.ActionType.SEEK_START
            AdEvent.Action.SEEK_STOP -> AdPayload.ActionType.SEEK_STOP
            AdEvent.Action.BUFFER_START -> AdPayload.ActionType.BUFFER_START
            AdEvent.Action.BUFFER_STOP -> AdPayload.ActionType.BUFFER_STOP
            AdEvent.Action.RESUME -> AdPayload.ActionType.RESUME
            AdEvent.Action.COMPLETE -> AdPayload.ActionType.COMPLETE
            AdEvent.Action.STOP -> AdPayload.ActionType.STOP
        }
        val isAutoplay = data.isAutoplay
        val streamTimer = streamTimerMillis(data.streamTimer)
        val contentPosition = data.contentPosition.toSeconds()
        val streamPosition = data.streamPosition.toSeconds()
        // A null asset id or ad title is sent as an empty string. The optional ids below are
        // instead left unset when null.
        val assetId = data.assetId ?: ""
        val adTitle = data.adTitle ?: ""
        // Negative ad and ad-break positions are reported as 0.
        val adPosition = clampToByte(data.adPosition)
        val adBreakPosition = clampToByte(data.adBreakPosition)
        val breakType = data.breakType
        val playbackType = TypeMappings.toPlaybackType(data.playbackType)
        val videoId = data.content.videoId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val payload = AdPayload(
            streamProviderSessionId, type, isAutoplay, streamTimer, contentPosition, streamPosition, assetId,
            adTitle, adPosition, adBreakPosition, breakType, playbackType, videoId, streamType,
        )
        payload.setPlaybackId(data.playbackId)
        payload.setDuration(data.duration.toSeconds().toFloat())
        payload.setCreativeName(data.creativeName)
        val creativeId = data.creativeId
        // The optional setters run only for non-null values, so absent ids are never written onto
        // the payload.
        if (creativeId != null) {
            payload.setCreativeId(creativeId)
        }
        val thirdPartyCreativeId = data.thirdPartyCreativeId
        if (thirdPartyCreativeId != null) {
            payload.setThirdPartyCreativeId(thirdPartyCreativeId)
        }
        val adId = data.adId
        if (adId != null) {
            payload.setAdId(adId)
        }
        val campaignId = data.campaignId
        if (campaignId != null) {
            payload.setCampaignId(campaignId)
        }
        "Emit - $data"
        // With no player callback, the payload is built and then dropped without any notice.
        playerCallback?.FireAdEvent(payload)
    }

    override fun emitVideoViewBeacon(data: VideoViewBeaconEvent) {
        val type = TypeMappings.toBeaconActionType(data.action)
        val content = data.content
        val contentInfo = BeaconData.ContentInfo(content)
        val url = data.beacon.config.url.value
        val beaconInfo = BeaconData.BeaconInfo(url)
        // Only the VIDEO_VIEW beacon type builds and fires a payload.
        when (data.beacon.type) {
            VideoViewBeacon.Type.VIDEO_VIEW -> {
                val beaconType = BeaconType.VIDEO_VIEW
                // A video-view beacon carries no break type or duration, and its BeaconData gets a
                // null AdInfo.
                val adBreakInfo = BeaconData.AdBreakInfo2(null, null, beaconType)
                val streamProviderSessionId = data.streamProviderSessionId
                // Beacon session info receives the positions as MediaDuration values. The
                // non-beacon payloads convert them to seconds first.
                val contentPosition = data.contentPosition
                val streamPosition = data.streamPosition
                val playbackType = data.playbackType
                val sessionContent = data.content
                val sessionInfo = BeaconData.StreamInfo(
                    streamProviderSessionId, contentPosition, streamPosition, playbackType, sessionContent,
                )
                val beaconData = BeaconData(contentInfo, beaconInfo, adBreakInfo, sessionInfo, null)
                val view = BeaconPayload.VideoView(type, beaconData)
                "Emit - $data"
                playerCallback?.FireBeaconVideoViewEvent(view)
            }
        }
    }

    override fun emitAdBeacon(data: AdBeaconEvent) {
        // The beacon type is mapped twice, once for the break info and once for the ad info, so
        // both always carry the same value.
        val ad = BeaconPayload.Ad(
            TypeMappings.toBeaconActionType(data.action),
            BeaconData(
                BeaconData.ContentInfo(data.content),
                BeaconData.BeaconInfo(data.beacon.config.url.value),
                BeaconData.AdBreakInfo2(data.breakType, data.duration, TypeMappings.toAdBeaconType(data.beacon.type)),
                BeaconData.StreamInfo(
                    data.streamProviderSessionId, data.contentPosition, data.streamPosition,
                    data.playbackType, data.content,
                ),
                BeaconData.AdInfo(
                    data.creativeId, data.campaignId, data.adId, data.thirdPartyCreativeId,
                    data.duration, data.assetId, data.breakType, TypeMappings.toAdBeaconType(data.beacon.type),
                ),
            ),
        )
        "Emit - $data"
        playerCallback?.FireBeaconAdEvent(ad)
    }

    override fun emitVideoPlayer(data: VideoPlayerEvent) {
        val type = when (data.action) {
            VideoPlayerEvent.Action.PLAYBACK_REQUEST -> VideoPlayerPayload.ActionType.PLAYBACK_REQUEST
            VideoPlayerEvent.Action.STREAM_INITIATE -> VideoPlayerPayload.ActionType.STREAM_INITIATE
            VideoPlayerEvent.Action.EXIT_BEFORE_START -> VideoPlayerPayload.ActionType.EXIT_BEFORE_START
        }
        val videoId = data.videoId
        val payload = VideoPlayerPayload(type, videoId)
        payload.setPlaybackId(data.playbackId)
        val playbackType = data.playbackType
        // Playback type is optional for player events. When it is null the payload keeps no
        // playback type, whereas the other events always map one.
        if (playbackType != null) {
            payload.setPlaybackType(TypeMappings.toPlaybackType(playbackType))
        }
        payload.setStreamType(TypeMappings.toStreamType(data.streamType))
        "Emit - $data"
        playerCallback?.FireVideoPlayerEvent(payload)
    }

    override fun emitAdBreak(data: AdBreakEvent) {
        val streamProviderSessionId = data.streamProviderSessionId
        val type = when (data.action) {
            AdBreakEvent.Action.START -> AdBreakPayload.ActionType.START
            AdBreakEvent.Action.COMPLETE -> AdBreakPayload.ActionType.COMPLETE
        }
        val contentPosition = data.contentPosition.toSeconds()
        val streamPosition = data.streamPosition.toSeconds()
        // Unlike adBreakPosition, the count is not floored. Values outside -128..127 wrap, so 130
        // becomes -126.
        val adCount = data.adCount.toByte()
        val adBreakPosition = clampToByte(data.adBreakPosition)
        val breakType = data.breakType
        val playbackType = TypeMappings.toPlaybackType(data.playbackType)
        val videoId = data.content.videoId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val payload = AdBreakPayload(
            streamProviderSessionId, type, contentPosition, streamPosition, adCount, adBreakPosition, breakType,
            playbackType, videoId, streamType,
        )
        payload.setPlaybackId(data.playbackId)
        val breakTitle = data.breakTitle
        if (breakTitle != null) {
            payload.setBreakTitle(breakTitle)
        }
        payload.setBreakDuration(data.duration.toSeconds().toInt())
        "Emit - $data"
        playerCallback?.FireAdBreakEvent(payload)
    }

    override fun emitPlayback(data: PlaybackEvent) {
        val videoId = data.content.videoId
        val streamProviderSessionId = data.streamProviderSessionId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val playbackType = TypeMappings.toPlaybackType(data.playbackType)
        val type = when (data.action) {
            PlaybackEvent.Action.STREAM_START -> PlaybackPayload.ActionType.STREAM_START
            PlaybackEvent.Action.START -> PlaybackPayload.ActionType.START
            PlaybackEvent.Action.PROGRESS -> PlaybackPayload.ActionType.PROGRESS
            PlaybackEvent.Action.PAUSE_START -> PlaybackPayload.ActionType.PAUSE_START
            PlaybackEvent.Action.PAUSE_STOP -> PlaybackPayload.ActionType.PAUSE_STOP
            PlaybackEvent.Action.SEEK_START -> PlaybackPayload.ActionType.SEEK_START
            PlaybackEvent.Action.SEEK_STOP -> PlaybackPayload.ActionType.SEEK_STOP
            PlaybackEvent.Action.BUFFER_START -> PlaybackPayload.ActionType.BUFFER_START
            PlaybackEvent.Action.BUFFER_STOP -> PlaybackPayload.ActionType.BUFFER_STOP
            PlaybackEvent.Action.RESUME -> PlaybackPayload.ActionType.RESUME
            PlaybackEvent.Action.COMPLETE -> PlaybackPayload.ActionType.COMPLETE
            PlaybackEvent.Action.STOP -> PlaybackPayload.ActionType.STOP
            PlaybackEvent.Action.STREAM_COMPLETE -> PlaybackPayload.ActionType.STREAM_COMPLETE
        }
        val isAutoplay = data.isAutoplay
        val streamTimer = streamTimerMillis(data.streamTimer)
        val contentPosition = data.contentPosition.toSeconds()
        val streamPosition = data.streamPosition.toSeconds()
        val payload = PlaybackPayload(
            videoId, streamProviderSessionId, streamType, playbackType, type, isAutoplay, streamTimer,
            contentPosition, streamPosition,
        )
        payload.setPlaybackId(data.playbackId)
        val collectionId = data.collectionId
        if (collectionId != null) {
            payload.setCollectionId(collectionId)
        }
        val closedCaption = data.closedCaption
        if (closedCaption != null) {
            payload.setClosedCaption(closedCaption.enabled)
        }
        // This is the same closedCaption value as above. The language is parsed whenever captions
        // are present, even when enabled is false.
        val captionForLanguage = data.closedCaption
        // Stays null when there is no video size or the height is under 240, and then no stream
        // quality is set on the payload.
        var quality: PlaybackPayload.StreamQuality? = null
        if (captionForLanguage != null) {
            // A parse failure of type LangTagException yields null, so the event still fires without a
            // caption language. Any other exception type propagates out of emitPlayback and
            // nothing is fired.
            val captionLanguage = try {
                com.nimbusds.langtag.LangTag.parse(captionForLanguage.languageTag)
            } catch (e: com.nimbusds.langtag.LangTagException) {
                "Error parsing closed caption language tag: $e"
                null
            }
            if (captionLanguage != null) {
                payload.setCaptionLanguage(captionLanguage)
            }
        }
        val audioLanguage = data.audioLanguage
        if (audioLanguage != null) {
            payload.setAudioLanguage(audioLanguage)
        }
        val isFullScreen = data.isFullScreen
        // A null value leaves the player mode unset, and false reports DEFAULT.
        if (isFullScreen != null) {
            payload.setPlayerMode(
                if (isFullScreen) PlaybackPayload.PlayerMode.FULL_SCREEN else PlaybackPayload.PlayerMode.DEFAULT,
            )
        }
        val videoSize = data.videoSize
        if (videoSize != null) {
            val height = videoSize.height
            // Heights below 240 report no stream quality.
            if (height >= 240) {
                // Each height maps to the highest tier it reaches. For example, 719 gives 480P,
                // 720 gives 720P, 1080 gives 1080P and 4320 gives 2160P.
                quality = when {
                    height < 360 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_240P
                    height < 480 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_360P
                    height < 720 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_480P
                    height < 1080 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_720P
                    height < 1440 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_1080P
                    height < 2160 -> PlaybackPayload.StreamQuality.STREAM_QUALITY_1440P
                    else -> PlaybackPayload.StreamQuality.STREAM_QUALITY_2160P
                }
            }
        }
        if (quality != null) {
            payload.setStreamQuality(quality)
        }
        val videoStartTime = data.videoStartTime
        if (videoStartTime != null) {
            payload.setVideoStartTime(videoStartTime.toLong())
        }
        // toShort keeps the low 16 bits, so counts outside the Short range wrap.
        payload.setPlannedAds(data.plannedAdCount.toShort())
        "Emit - $data"
        playerCallback?.FirePlaybackEvent(payload)
    }

    override fun emitAdBreakBeacon(data: AdBreakBeaconEvent) {
        val type = TypeMappings.toBeaconActionType(data.action)
        val content = data.content
        val contentInfo = BeaconData.ContentInfo(content)
        val url = data.beacon.config.url.value
        val beaconInfo = BeaconData.BeaconInfo(url)
        val breakType = data.breakType
        val duration = data.duration
        val beaconType = when (data.beacon.type) {
            AdBreakBeacon.Type.IMPRESSION -> BeaconType.AD_BREAK_IMPRESSION
            AdBreakBeacon.Type.COMPLETE -> BeaconType.AD_BREAK_COMPLETE
        }
        val adBreakInfo = BeaconData.AdBreakInfo2(breakType, duration, beaconType)
        val streamProviderSessionId = data.streamProviderSessionId
        // These positions go into the beacon as raw MediaDuration values, not as seconds.
        val contentPosition = data.contentPosition
        val streamPosition = data.streamPosition
        val playbackType = data.playbackType
        val sessionContent = data.content
        val sessionInfo = BeaconData.StreamInfo(
            streamProviderSessionId, contentPosition, streamPosition, playbackType, sessionContent,
        )
        val beaconData = BeaconData(contentInfo, beaconInfo, adBreakInfo, sessionInfo, null)
        val adBreak = BeaconPayload.AdBreak(type, beaconData)
        "Emit - $data"
        playerCallback?.FireBeaconAdBreakEvent(adBreak)
    }

    override fun emitChapter(data: ChapterEvent) {
        val streamProviderSessionId = data.streamProviderSessionId
        val type = when (data.action) {
            ChapterEvent.Action.START -> ChapterPayload.ActionType.START
            ChapterEvent.Action.COMPLETE -> ChapterPayload.ActionType.COMPLETE
            ChapterEvent.Action.SKIP -> ChapterPayload.ActionType.SKIP
        }
        val streamTimer = streamTimerMillis(data.streamTimer)
        val contentPosition = data.contentPosition.toSeconds()
        val streamPosition = data.streamPosition.toSeconds()
        // toShort keeps the low 16 bits, so an index above 32767 wraps to a negative value.
        val chapterIndex = data.chapterIndex.toShort()
        val chapterDuration = data.chapterDuration.toSeconds().toInt()
        val playbackType = TypeMappings.toPlaybackType(data.playbackType)
        val videoId = data.content.videoId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val payload = ChapterPayload(
            streamProviderSessionId, type, streamTimer, contentPosition, streamPosition, chapterIndex,
            chapterDuration, playbackType, videoId, streamType,
        )
        payload.setPlaybackId(data.playbackId)
        "Emit - $data"
        playerCallback?.FireChapterEvent(payload)
    }

    override fun emitError(data: ErrorEvent) {
        val type = when (data.action) {
            ErrorEvent.Action.USER_FACING -> ErrorPayload.ActionType.USER_FACING
            ErrorEvent.Action.INTERNAL -> ErrorPayload.ActionType.INTERNAL
        }
        val typeCode = data.type.code
        val categoryCode = data.category.code
        val payload = ErrorPayload(type, typeCode, categoryCode)
        val videoId = data.content.videoId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val streamProviderSessionId = data.streamProviderSessionId
        val streamTimer = streamTimerMillis(data.streamTimer)
        val contentPosition = data.contentPosition.toSeconds()
        val streamPosition = data.streamPosition.toSeconds()
        payload.setContentDetails(
            ErrorPayload.ContentDetails(
                videoId, streamType, streamProviderSessionId, streamTimer, contentPosition, streamPosition,
            ),
        )
        val message = data.message
        if (message != null) {
            payload.setMessage(message)
        }
        "Emit - $data"
        // Errors go only to errorCallback. A null errorCallback drops them even when
        // playerCallback is set.
        errorCallback?.FireErrorEvent(payload)
    }

    /**
     * Floors negative values at 0, then toByte keeps only the low 8 bits. For example, -3 gives 0
     * and 5 gives 5, while 300 gives 44 because nothing caps the top.
     */
    fun clampToByte(value: Int): Byte = Math.max(value, 0).toByte()

    /** Returns the stream timer in milliseconds, never below zero. */
    fun streamTimerMillis(streamTimer: MediaDuration): Long {
        // This check produces no output. The clamping below is what keeps the result at zero or
        // above.
        if (streamTimer.toMillis() < 0L) {
            "Stream timer below Zero ${streamTimer.toMillis()}"
        }
        // The comparison is made on MediaDuration, so a timer of -250 ms is sent as 0 and 1500 ms
        // is sent as 1500.
        val minimum = MediaDuration(0L)
        return (if (streamTimer < minimum) minimum else streamTimer).toMillis()
    }
}
