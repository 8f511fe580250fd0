/*
 * Translates each AdEventListener callback into a player payload object and hands it to one
 * callback: ad, ad-break, chapter, playback, stream-request and beacon events go to
 * playerCallback, and player events go to errorCallback. Each handler returns at once on a null
 * event. Otherwise it reads the event's fields, maps the enum action through a when or
 * TypeMappings, builds the payload through its constructor, and then adds optional fields through
 * setters only when the source value is non-null. Non-beacon payloads get positions in seconds and
 * timers from streamTimerMillis, while the three beacon handlers pass raw values into BeaconData
 * pieces and resolve the trigger through beaconTrigger. The class keeps no state between calls
 * apart from the two callbacks, so handlers can be called in any order.
 */
package ads.tracking.mapping

import ads.conversion.TypeMappings
import ads.tracking.mapping.BeaconEventConfig as BeaconData
import ads.tracking.events.AdBeaconEvent
import ads.tracking.events.AdBreakBeaconEvent
import ads.tracking.events.AdBreakEvent
import ads.tracking.events.AdTrackingEvent
import ads.tracking.events.PlaybackProgressEvent
import ads.tracking.events.PlayerEvent
import ads.tracking.events.StreamRequestEvent
import ads.tracking.events.VideoBeaconEvent
import ads.tracking.events.VideoPlaybackEvent
import ads.tracking.listeners.AdEventListener
import ads.vast.common.Duration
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
import app.ads.model.Beacon.AdBreakBeacon
import app.ads.model.Beacon.VideoViewBeacon
import app.playback.model.PlaybackTrigger

/**
 * Converts tracking events into Discovery event payloads and fires them on the player and error callbacks.
 */
class PlayerEventForwarder(
    val playerCallback: PlayerCallback?,
    val errorCallback: ErrorCallback?,
) : AdEventListener {

    /**
     * Builds an AdPayload in one pass. The when covers every TrackingEvent value, so each action
     * maps one to one. Positions become seconds, the timer is clamped at zero, and the ad and
     * break positions go through clampToByte, so a breakPosition of -1 is sent as 0 and 3 stays 3.
     * Required constructor fields are filled first, and the optional ids are added afterwards
     * through setters.
     */
    override fun onAdTrackingEvent(trackingEvent: AdTrackingEvent?) {
        val data = trackingEvent ?: return
        val streamProviderSessionId = data.streamProviderSessionId
        val type = when (data.action) {
            AdTrackingEvent.TrackingEvent.START -> AdPayload.ActionType.START
            AdTrackingEvent.TrackingEvent.PROGRESS -> AdPayload.ActionType.PROGRESS
            AdTrackingEvent.TrackingEvent.PAUSE_START -> AdPayload.ActionType.PAUSE_START
            AdTrackingEvent.TrackingEvent.PAUSE_STOP -> AdPayload.ActionType.PAUSE_STOP
            AdTrackingEvent.TrackingEvent.SEEK_START -> AdPayload.ActionType.SEEK_START
            AdTrackingEvent.TrackingEvent.SEEK_STOP -> AdPayload.ActionType.SEEK_STOP
            AdTrackingEvent.TrackingEvent.BUFFER_START -> AdPayload.ActionType.BUFFER_START
            AdTrackingEvent.TrackingEvent.BUFFER_STOP -> AdPayload.ActionType.BUFFER_STOP
            AdTrackingEvent.TrackingEvent.RESUME -> AdPayload.ActionType.RESUME
            AdTrackingEvent.TrackingEvent.COMPLETE -> AdPayload.ActionType.COMPLETE
            AdTrackingEvent.TrackingEvent.STOP -> AdPayload.ActionType.STOP
        }
        val isPaused = data.isPaused
        val streamTimer = streamTimerMillis(data.length)
        val contentPosition = data.contentPosition.seconds()
        val streamPosition = data.streamPosition.seconds()
        // The constructor takes non-null strings, so a missing asset id or title becomes an empty
        // string here, while the later setCreativeName call still receives the raw title, which
        // may be null.
        val assetId = data.assetId ?: ""
        val adTitle = data.adTitle ?: ""
        val adPosition = clampToByte(data.adPosition)
        val adBreakPosition = clampToByte(data.breakPosition)
        val breakType = data.breakType
        // A null source leaves playbackType null without calling TypeMappings; a non-null source
        // is mapped through TypeMappings.toPlaybackType.
        val playbackType = data.source?.let(TypeMappings::toPlaybackType)
        val videoId = data.content.videoId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val payload = AdPayload(
            streamProviderSessionId, type, isPaused, streamTimer, contentPosition, streamPosition, assetId,
            adTitle, adPosition, adBreakPosition, breakType, playbackType, videoId, streamType,
        )
        payload.setPlaybackId(data.playbackId)
        // The ad duration is converted to seconds and then to Float before it is stored on the
        // payload.
        payload.setDuration(data.duration.seconds().toFloat())
        payload.setCreativeName(data.adTitle)
        // Each of the four ids is written only when present, so an absent id leaves its setter
        // uncalled rather than writing null.
        val creativeId = data.creativeId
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
        // When playerCallback is null the payload is still built in full and then dropped, and
        // nothing is fired.
        playerCallback?.FireAdEvent(payload)
    }

    /**
     * Only beacons of type VIDEO_VIEW produce a payload. The when is a statement with one branch,
     * so any other beacon type returns without firing. The content info and the beacon URL info
     * are built before the type check, and they are used only inside that branch.
     */
    override fun onVideoBeaconEvent(streamBeacon: VideoBeaconEvent?) {
        val data = streamBeacon ?: return
        val type = TypeMappings.toBeaconActionType(data.action)
        val content = data.content
        val contentInfo = BeaconData.ContentInfo(content)
        val url = data.beacon.request.url.location
        val beaconInfo = BeaconData.BeaconInfo(url)
        when (data.beacon.beaconType) {
            VideoViewBeacon.VideoViewBeaconType.VIDEO_VIEW -> {
                val beaconType = BeaconType.VIDEO_VIEW
                // A view beacon carries no break type or duration, so both slots of AdBreakInfo2
                // are null and only the beacon type is set.
                val adBreakInfo = BeaconData.AdBreakInfo2(null, null, beaconType)
                val streamProviderSessionId = data.streamProviderSessionId
                // Beacon session info receives the positions as Instant values. The
                // non-beacon payloads convert them to seconds first.
                val contentPosition = data.contentPosition
                val streamPosition = data.streamPosition
                // beaconTrigger applies !! to the source, so a null source throws
                // NullPointerException here, and no beacon is fired for this event.
                val playbackType = beaconTrigger(data.source)
                val sessionContent = data.content
                val sessionInfo = BeaconData.StreamInfo(
                    streamProviderSessionId, contentPosition, streamPosition, playbackType, sessionContent,
                )
                // The last BeaconData slot holds ad info; it stays null for view beacons, and only
                // onAdBeaconEvent fills it.
                val beaconData = BeaconData(contentInfo, beaconInfo, adBreakInfo, sessionInfo, null)
                val view = BeaconPayload.VideoView(type, beaconData)
                "Emit - $data"
                playerCallback?.FireBeaconVideoViewEvent(view)
            }
        }
    }

    /**
     * Builds the whole ad beacon as one nested expression. The beacon type goes through
     * TypeMappings.toAdBeaconType twice, once for the break info and once for the ad info, and
     * breakType and duration also feed both. Positions pass through raw, as in the other beacon
     * handlers, and the trigger comes from beaconTrigger, which throws on a null source before
     * anything is fired.
     */
    override fun onAdBeaconEvent(adBeacon: AdBeaconEvent?) {
        val data = adBeacon ?: return
        val ad = BeaconPayload.Ad(
            TypeMappings.toBeaconActionType(data.action),
            BeaconData(
                BeaconData.ContentInfo(data.content),
                BeaconData.BeaconInfo(data.beacon.request.url.location),
                BeaconData.AdBreakInfo2(data.breakType, data.duration, TypeMappings.toAdBeaconType(data.beacon.beaconType)),
                BeaconData.StreamInfo(
                    data.streamProviderSessionId, data.contentPosition, data.streamPosition,
                    beaconTrigger(data.source), data.content,
                ),
                BeaconData.AdInfo(
                    data.creativeId, data.campaignId, data.adId, data.thirdPartyCreativeId,
                    data.duration, data.assetId, data.breakType, TypeMappings.toAdBeaconType(data.beacon.beaconType),
                ),
            ),
        )
        "Emit - $data"
        playerCallback?.FireBeaconAdEvent(ad)
    }

    /**
     * Maps the three request kinds one to one onto VideoPlayerPayload actions. The playback id and
     * stream type are always set, and the playback type is set only when the event names a source.
     */
    override fun onStreamRequestEvent(pingRequest: StreamRequestEvent?) {
        val data = pingRequest ?: return
        val type = when (data.action) {
            StreamRequestEvent.StreamRequestType.PLAYBACK_REQUEST -> VideoPlayerPayload.ActionType.PLAYBACK_REQUEST
            StreamRequestEvent.StreamRequestType.STREAM_INITIATE -> VideoPlayerPayload.ActionType.STREAM_INITIATE
            StreamRequestEvent.StreamRequestType.EXIT_BEFORE_START -> VideoPlayerPayload.ActionType.EXIT_BEFORE_START
        }
        val videoId = data.videoId
        val payload = VideoPlayerPayload(type, videoId)
        payload.setPlaybackId(data.playbackId)
        val playbackType = data.source
        if (playbackType != null) {
            payload.setPlaybackType(TypeMappings.toPlaybackType(playbackType))
        }
        payload.setStreamType(TypeMappings.toStreamType(data.streamType))
        "Emit - $data"
        playerCallback?.FireVideoPlayerEvent(payload)
    }

    /**
     * Builds an AdBreakPayload for a break's START or COMPLETE. The ad count is narrowed straight
     * to Byte. The break position taken from adCountValue goes through clampToByte, so -2 becomes
     * 0.
     */
    override fun onAdBreakEvent(breakEvent: AdBreakEvent?) {
        val data = breakEvent ?: return
        val streamProviderSessionId = data.streamProviderSessionId
        val type = when (data.action) {
            AdBreakEvent.BreakState2.START -> AdBreakPayload.ActionType.START
            AdBreakEvent.BreakState2.COMPLETE -> AdBreakPayload.ActionType.COMPLETE
        }
        val contentPosition = data.contentPosition.seconds()
        val streamPosition = data.streamPosition.seconds()
        val adCount = data.adCount.toByte()
        val adBreakPosition = clampToByte(data.adCountValue)
        val breakType = data.breakType
        val playbackType = data.source?.let(TypeMappings::toPlaybackType)
        val videoId = data.content.videoId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val payload = AdBreakPayload(
            streamProviderSessionId, type, contentPosition, streamPosition, adCount, adBreakPosition, breakType,
            playbackType, videoId, streamType,
        )
        payload.setPlaybackId(data.playbackId)
        // The break title comes from breakId and is written only when present. The duration that
        // follows is always written, converted to seconds and then to Int.
        val breakTitle = data.breakId
        if (breakTitle != null) {
            payload.setBreakTitle(breakTitle)
        }
        payload.setBreakDuration(data.duration.seconds().toInt())
        "Emit - $data"
        playerCallback?.FireAdBreakEvent(payload)
    }

    /**
     * Assembles a PlaybackPayload from the progress event. The required fields go to the
     * constructor, and the captions, languages, player mode, stream quality, start time and
     * planned-ad count are layered on afterwards through setters, each guarded by its own null
     * check where the source is nullable.
     */
    override fun onPlaybackProgressEvent(progressEvent: PlaybackProgressEvent?) {
        val data = progressEvent ?: return
        val videoId = data.content.videoId
        val streamProviderSessionId = data.streamProviderSessionId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val playbackType = data.source?.let(TypeMappings::toPlaybackType)
        val type = when (data.action) {
            PlaybackProgressEvent.ProgressEventType.STREAM_START -> PlaybackPayload.ActionType.STREAM_START
            PlaybackProgressEvent.ProgressEventType.START -> PlaybackPayload.ActionType.START
            PlaybackProgressEvent.ProgressEventType.PROGRESS -> PlaybackPayload.ActionType.PROGRESS
            PlaybackProgressEvent.ProgressEventType.PAUSE_START -> PlaybackPayload.ActionType.PAUSE_START
            PlaybackProgressEvent.ProgressEventType.PAUSE_STOP -> PlaybackPayload.ActionType.PAUSE_STOP
            PlaybackProgressEvent.ProgressEventType.SEEK_START -> PlaybackPayload.ActionType.SEEK_START
            PlaybackProgressEvent.ProgressEventType.SEEK_STOP -> PlaybackPayload.ActionType.SEEK_STOP
            PlaybackProgressEvent.ProgressEventType.BUFFER_START -> PlaybackPayload.ActionType.BUFFER_START
            PlaybackProgressEvent.ProgressEventType.BUFFER_STOP -> PlaybackPayload.ActionType.BUFFER_STOP
            PlaybackProgressEvent.ProgressEventType.RESUME -> PlaybackPayload.ActionType.RESUME
            PlaybackProgressEvent.ProgressEventType.COMPLETE -> PlaybackPayload.ActionType.COMPLETE
            PlaybackProgressEvent.ProgressEventType.STOP -> PlaybackPayload.ActionType.STOP
            PlaybackProgressEvent.ProgressEventType.STREAM_COMPLETE -> PlaybackPayload.ActionType.STREAM_COMPLETE
            // Unlike the other action mappings, the action here may be null. It is carried through
            // as a null type instead of ending the handler, so the payload is still fired.
            null -> null
        }
        val isPaused = data.isMuted
        val streamTimer = streamTimerMillis(data.length)
        val contentPosition = data.contentPosition.seconds()
        val streamPosition = data.streamPosition.seconds()
        val payload = PlaybackPayload(
            videoId, streamProviderSessionId, streamType, playbackType, type, isPaused, streamTimer,
            contentPosition, streamPosition,
        )
        payload.setPlaybackId(data.playbackId)
        val collectionId = data.captionLanguage
        if (collectionId != null) {
            payload.setCollectionId(collectionId)
        }
        // The closed-caption flag is always written, whether or not a language follows.
        payload.setClosedCaption(data.closedCaptions.enabled)
        // The language is parsed whenever one is present, even when enabled is false.
        val captionForLanguage = data.closedCaptions.language
        // quality starts as null and is assigned only inside the height bands below. It stays null
        // when captionTrack is null or the height is under 240, and then setStreamQuality is
        // skipped.
        var quality: PlaybackPayload.StreamQuality? = null
        if (captionForLanguage != null) {
            // A parse failure of type LangTagException yields null, so the event still fires without a
            // caption language. Any other exception type propagates out of emitPlayback and
            // nothing is fired.
            val captionLanguage = try {
                com.nimbusds.langtag.LangTag.parse(captionForLanguage)
            } catch (e: com.nimbusds.langtag.LangTagException) {
                "Error parsing closed caption language tag: $e"
                null
            }
            if (captionLanguage != null) {
                payload.setCaptionLanguage(captionLanguage)
            }
        }
        val audioLanguage = data.trackName
        if (audioLanguage != null) {
            payload.setAudioLanguage(audioLanguage)
        }
        // This is a three-way choice: true selects FULL_SCREEN, false selects DEFAULT, and null
        // leaves the player mode unset.
        val isFullScreen = data.captionsEnabled
        if (isFullScreen != null) {
            payload.setPlayerMode(
                if (isFullScreen) PlaybackPayload.PlayerMode.FULL_SCREEN else PlaybackPayload.PlayerMode.DEFAULT,
            )
        }
        val videoSize = data.captionTrack
        if (videoSize != null) {
            val height = videoSize.height
            // Heights below 240 report no stream quality.
            if (height >= 240) {
                // Each band includes its lower bound and stops below the next one. For example,
                // 240 gives 240P, 719 gives 480P, 720 gives 720P, 1439 gives 1080P, and 2160 or
                // more gives 2160P.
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
        val videoStartTime = data.elapsedTime
        if (videoStartTime != null) {
            // The elapsed time is converted with toLong and is written only when the event has
            // one.
            payload.setVideoStartTime(videoStartTime.toLong())
        }
        // The planned-ad count is always written, narrowed to Short from trackIndex.
        payload.setPlannedAds(data.trackIndex.toShort())
        "Emit - $data"
        playerCallback?.FirePlaybackEvent(payload)
    }

    /**
     * Handles ad-break beacons. The when is exhaustive over the two AdBreakBeaconType values, so
     * every break beacon is fired. Unlike the view beacon, the break type and duration are filled
     * into AdBreakInfo2, and the ad-info slot of BeaconData stays null.
     */
    override fun onAdBreakBeaconEvent(breakBeaconEvent: AdBreakBeaconEvent?) {
        val data = breakBeaconEvent ?: return
        val type = TypeMappings.toBeaconActionType(data.action)
        val content = data.content
        val contentInfo = BeaconData.ContentInfo(content)
        val url = data.beacon.request.url.location
        val beaconInfo = BeaconData.BeaconInfo(url)
        val breakType = data.breakType
        val duration = data.duration
        val beaconType = when (data.beacon.beaconType) {
            AdBreakBeacon.AdBreakBeaconType.AD_BREAK_IMPRESSION -> BeaconType.AD_BREAK_IMPRESSION
            AdBreakBeacon.AdBreakBeaconType.AD_BREAK_COMPLETE -> BeaconType.AD_BREAK_COMPLETE
        }
        val adBreakInfo = BeaconData.AdBreakInfo2(breakType, duration, beaconType)
        val streamProviderSessionId = data.streamProviderSessionId
        // These positions go into the beacon as raw Instant values, not as seconds.
        val contentPosition = data.contentPosition
        val streamPosition = data.streamPosition
        // A null source throws NullPointerException inside beaconTrigger, so no break beacon is
        // fired for that event.
        val playbackType = beaconTrigger(data.source)
        val sessionContent = data.content
        val sessionInfo = BeaconData.StreamInfo(
            streamProviderSessionId, contentPosition, streamPosition, playbackType, sessionContent,
        )
        val beaconData = BeaconData(contentInfo, beaconInfo, adBreakInfo, sessionInfo, null)
        val adBreak = BeaconPayload.AdBreak(type, beaconData)
        "Emit - $data"
        playerCallback?.FireBeaconAdBreakEvent(adBreak)
    }

    /**
     * Builds a ChapterPayload for the START, COMPLETE or SKIP of a chapter. The timer is clamped
     * at zero and positions are in seconds, as in the other non-beacon payloads.
     */
    override fun onVideoPlaybackEvent(videoEvent: VideoPlaybackEvent?) {
        val data = videoEvent ?: return
        val streamProviderSessionId = data.streamProviderSessionId
        val type = when (data.action) {
            VideoPlaybackEvent.VideoState2.START -> ChapterPayload.ActionType.START
            VideoPlaybackEvent.VideoState2.COMPLETE -> ChapterPayload.ActionType.COMPLETE
            VideoPlaybackEvent.VideoState2.SKIP -> ChapterPayload.ActionType.SKIP
        }
        val streamTimer = streamTimerMillis(data.length)
        val contentPosition = data.contentPosition.seconds()
        val streamPosition = data.streamPosition.seconds()
        // The chapter index is narrowed to Short, and the chapter duration is converted to seconds
        // and then to Int.
        val chapterIndex = data.chapterIndex.toShort()
        val chapterDuration = data.chapterDuration.seconds().toInt()
        val playbackType = data.source?.let(TypeMappings::toPlaybackType)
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

    /**
     * Player events are routed only to errorCallback and never touch playerCallback. The
     * ErrorPayload is built from the mapped scope and the numeric values of the event's type and
     * code. The content details are then attached, and the message is set only when present. A
     * null errorCallback drops the payload.
     */
    override fun onPlayerEvent(playerEvent: PlayerEvent?) {
        val data = playerEvent ?: return
        val type = when (data.action) {
            PlayerEvent.PlayerEventScope.USER_FACING -> ErrorPayload.ActionType.USER_FACING
            PlayerEvent.PlayerEventScope.INTERNAL -> ErrorPayload.ActionType.INTERNAL
        }
        val typeCode = data.type.value
        val categoryCode = data.code.value
        val payload = ErrorPayload(type, typeCode, categoryCode)
        val videoId = data.content.videoId
        val streamType = TypeMappings.toStreamType(data.content.streamType)
        val streamProviderSessionId = data.streamProviderSessionId
        val streamTimer = streamTimerMillis(data.length)
        val contentPosition = data.contentPosition.seconds()
        val streamPosition = data.streamPosition.seconds()
        // ContentDetails gets the same conversions as the other non-beacon payloads: the timer
        // comes from streamTimerMillis and the positions are in seconds.
        payload.setContentDetails(
            ErrorPayload.ContentDetails(
                videoId, streamType, streamProviderSessionId, streamTimer, contentPosition, streamPosition,
            ),
        )
        val message = data.errorMessage
        if (message != null) {
            payload.setMessage(message)
        }
        "Emit - $data"
        errorCallback?.FireErrorEvent(payload)
    }

    /**
     * Raises negative values to 0 before narrowing to Byte, so -5 becomes 0 and 12 stays 12. The
     * ad and break position fields use it, while adCount does not.
     */
    fun clampToByte(value: Int): Byte = Math.max(value, 0).toByte()

    /** Returns the stream timer in milliseconds, never below zero. */
    fun streamTimerMillis(streamTimer: Duration): Long {
        if (streamTimer.toMillis() < 0L) {
            "Stream timer below Zero ${streamTimer.toMillis()}"
        }
        // The comparison is made on Duration, so a timer of -250 ms is sent as 0 and 1500 ms is
        // sent as 1500.
        val minimum = Duration(0L)
        return (if (streamTimer < minimum) minimum else streamTimer).toMillis()
    }

    /**
     * Beacon events are built from coordinator events, which always carry how playback started.
     */
    fun beaconTrigger(source: PlaybackTrigger?): PlaybackTrigger = source!!
}
