/*
 * Builds the STREAM_START progress event from content info and a time snapshot. Unlike
 * StreamEventMapper's progress events, muted is fixed to false, the caller passes in the session
 * id and start time, and trackIndex takes the caller's count of completed ad breaks. Caption
 * language reaches the closed-caption settings only when captions are enabled.
 */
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
		return ModuleOutputEvent.PlaybackEvent(
			context,
			action = ProgressEventType.STREAM_START,
			captionLanguage = streamProviderSessionId,
			isMuted = false,
			captionsEnabled = platform.isTerminalState() || event.isFullScreen,
			captionTrack = event.videoResolution,
			closedCaptions = ClosedCaptionSettings(
				event.closedCaptions.enabled,
				if (event.closedCaptions.enabled) event.closedCaptions.languageCode else null
			),
			trackName = event.audioLanguage,
			elapsedTime = streamStartTime,
			trackIndex = adBreakCompletedCount
		)
	}
}
