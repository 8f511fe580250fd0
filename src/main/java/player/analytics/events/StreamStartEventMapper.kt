package player.analytics.events

import ads.beacon.event.ContentInfo
import ads.beacon.event.PlaybackTime
import ads.tracking.events.PlaybackProgressEvent.ClosedCaptionSettings
import ads.tracking.events.PlaybackProgressEvent.ProgressEventType
import app.ads.model.Platform
import app.ads.timeline.isTerminalState
import ads.tracking.listeners.EventsModule.ModuleOutputEvent

public class StreamStartEventMapper(private val platform: Platform) {
	public fun buildStreamStartEvent(
	    event: ContentInfo,
	    streamTime: PlaybackTime,
	    streamProviderSessionId: String?,
	    streamStartTime: Long?,
	    adBreakCompletedCount: Int,
	): ModuleOutputEvent.PlaybackEvent {
		val context = PlaybackContext(event, streamTime)
		// Uses the same fullscreen and caption rules as StreamEventMapper. isPlaying is always
		// false, and the completed-break count is supplied by the caller.
		return ModuleOutputEvent.PlaybackEvent(
			context,
			playbackEventType = ProgressEventType.STREAM_START,
			streamProviderSessionId = streamProviderSessionId,
			isPlaying = false,
			isFullscreen = platform.isTerminalState() || event.isFullScreen,
			resolution = event.videoResolution,
			captionsSettings = ClosedCaptionSettings(
				event.closedCaptions.enabled,
				if (event.closedCaptions.enabled) event.closedCaptions.languageCode else null
			),
			audioLanguage = event.audioLanguage,
			streamStartTime = streamStartTime,
			adBreakCompletedCount = adBreakCompletedCount
		)
	}
}
