/*
 * Maps player, ad, ad-break, chapter and progress events into the module's output events, and each
 * one wraps a PlaybackContext built from the incoming event and a time snapshot. buildEvent and
 * buildAdEventFromAdState both route through buildAdEvent. The ad-break count is computed once
 * from the playback response and reused as trackIndex on each progress event.
 */
package player.analytics.events

import ads.beacon.event.AdBreakEvent
import ads.beacon.event.AdEvent
import ads.beacon.event.AdInfo
import ads.beacon.event.AdSource
import ads.beacon.event.ChapterEvent
import ads.beacon.event.ContentInfo
import ads.beacon.event.PlaybackEvent
import ads.beacon.event.PlaybackTime
import ads.beacon.event.PlayerEvent
import ads.tracking.events.AdBreakEvent.BreakState2 as BreakState
import ads.tracking.events.AdTrackingEvent.TrackingEvent
import ads.tracking.events.PlaybackProgressEvent.ClosedCaptionSettings
import ads.tracking.events.PlaybackProgressEvent.ProgressEventType
import ads.tracking.events.VideoPlaybackEvent.VideoState2 as VideoState
import ads.vast.model.Ad
import ads.vast.model.AdBreak
import ads.vast.model.LinearAd
import app.ads.model.Platform
import app.ads.timeline.countAdBreakItems
import app.ads.timeline.isTerminalState
import app.playback.model.PlaybackResponse
import ads.tracking.listeners.EventsModule.ModuleOutputEvent

public class StreamEventMapper(
    private val platform: Platform,
    response: PlaybackResponse?,
) {
	
	private val adBreakCount: Int

    init {
        // Zero when no response is given, otherwise countAdBreakItems' result for it. The count is
        // fixed for the mapper's lifetime.
        adBreakCount = response?.let(::countAdBreakItems) ?: 0
    }

    /**
     * Fields read through adSourceMetadata become null when the ad has none. adBreakIndex fills
     * adPosition and adIndexInBreak fills breakPosition.
     */
    public fun buildAdEvent(
        type: TrackingEvent,
        event: PlayerEvent,
        streamTime: PlaybackTime,
        adState: AdInfo,
        isPlaying: Boolean,
    ): ModuleOutputEvent.AdEvent {
        val context = PlaybackContext(event, streamTime)
		return ModuleOutputEvent.AdEvent(
			context,
			action = type,
			isPaused = isPlaying,
			assetId = adState.ad.creative,
			adTitle = adState.ad.adSourceMetadata?.creativeName,
			creativeId = adState.ad.adSourceMetadata?.creativeId,
			thirdPartyCreativeId = adState.ad.creativeId,
			adSystem = adState.ad.adId,
			adId = adState.ad.adSourceMetadata?.adId,
			campaignId = adState.ad.adSourceMetadata?.campaignId,
			duration = adState.ad.duration,
			adPosition = adState.adBreakIndex,
			breakPosition = adState.adIndexInBreak,
			breakType = adState.adBreak.position
		)
	}

    /**
     * Joins each ad's creative name with the default ", " separator. An ad without metadata
     * contributes the text "null", so two ads named A and unnamed give "A, null". An empty list
     * gives an empty string.
     */
    public fun joinAdIds(ads: List<Ad>): String =
		ads.map { it.adSourceMetadata?.creativeName }.joinToString()
	
	/**
	 * Ad count and duration come from the event itself, whereas buildAdBreakStartEvent derives
	 * them from the ad state's break.
	 */
	public fun buildAdBreakEvent(action: BreakState, event: AdBreakEvent): ModuleOutputEvent.AdBreakEvent {
        val context = PlaybackContext(event, event.streamContext)
		return ModuleOutputEvent.AdBreakEvent(
			context,
			action = action,
			adCount = event.adsTotalInBreak,
			breakId = joinAdIds(event.adBreak.linearAds),
			adCountValue = event.adBreakIndex,
			breakType = event.adBreak.position,
			duration = event.duration
		)
	}
	
	/**
	 * Always emits START. adCount is the number of linear ads in the break, so three linear ads
	 * give 3.
	 */
	public fun buildAdBreakStartEvent(event: PlaybackEvent, adState: AdInfo): ModuleOutputEvent.AdBreakEvent {
        val context = PlaybackContext(event, event.streamContext)
		return ModuleOutputEvent.AdBreakEvent(
			context,
			action = BreakState.START,
			adCount = adState.adBreak.linearAds.size,
			breakId = joinAdIds(adState.adBreak.linearAds),
			adCountValue = adState.adBreakIndex,
			breakType = adState.adBreak.position,
			duration = adState.adBreak.duration
		)
	}
	
	public fun buildEvent(
	    action: TrackingEvent,
	    event: PlayerEvent,
	    streamTime: PlaybackTime,
	    adState: AdInfo,
	    isPlaying: Boolean = false,
	): ModuleOutputEvent {
        return buildAdEvent(action, event, streamTime, adState, isPlaying)
	}

    public fun buildAdEventFromAdState(action: TrackingEvent, event: AdEvent): ModuleOutputEvent.AdEvent {
		// Copies the ad, the break and both indexes from the event into an AdInfo for
		// buildAdEvent. The event's own stream context supplies the time.
		val dummyAdInfo = object : AdInfo {
			public override val ad: LinearAd = event.ad
			public override val adBreak: AdBreak = event.adBreak
			public override val adBreakIndex: Int = event.adBreakIndex
			public override val adIndexInBreak: Int = event.adIndexInBreak
		}
		return buildAdEvent(action, event, event.streamContext, dummyAdInfo, false)
	}

	public fun buildChapterEvent(
        action: VideoState,
        event: PlaybackEvent,
        streamTime: PlaybackTime,
        chapterState: AdSource
    ): ModuleOutputEvent {
        // The chapter index comes from the source's position, and the duration comes from its ad2
        // entry.
        val context = PlaybackContext(event, streamTime)
		return ModuleOutputEvent.ChapterEvent(
			context, action = action,
			chapterIndex = chapterState.position,
			chapterDuration = chapterState.ad2.duration,
		)
	}
	
	/**
	 * Reuses the chapter output type with the chapter event's own position, duration and stream
	 * context.
	 */
	public fun buildSeekEvent(action: VideoState, event: ChapterEvent): ModuleOutputEvent {
        val context = PlaybackContext(event, event.streamContext)
		return ModuleOutputEvent.ChapterEvent(
			context, action = action,
			chapterIndex = event.position,
			chapterDuration = event.duration,
		)
	}
	
	public fun buildStreamEvent(
	    action: ProgressEventType,
	    event: ContentInfo,
	    streamTime: PlaybackTime,
	    playing: Boolean
	): ModuleOutputEvent.PlaybackEvent {
        val context = PlaybackContext(event, streamTime)
		// Forced to true on terminal-state platforms, whatever the event's full-screen flag says.
		val fullScreen = platform.isTerminalState() || event.isFullScreen
		// The caption language is passed only when captions are enabled, otherwise null.
		return ModuleOutputEvent.PlaybackEvent(
			context,
			action = action,
			isMuted = playing,
			captionsEnabled = fullScreen,
			captionTrack = event.videoResolution,
			closedCaptions = ClosedCaptionSettings(
				event.closedCaptions.enabled,
				if (event.closedCaptions.enabled)
	                event.closedCaptions.languageCode
					else null,
			),
			trackName = event.audioLanguage,
			trackIndex = adBreakCount
		)
	}
}
