package player.analytics.events

import ads.beacon.event.StreamRequestEvent
import ads.tracking.events.StreamRequestEvent.StreamRequestType
import app.ads.timeline.toContentType
import ads.tracking.listeners.EventsModule.ModuleOutputEvent

public class ContentEventMapper {
	public fun buildContentEvent(action: StreamRequestType, event: StreamRequestEvent): ModuleOutputEvent.PlayerEvent {
		// Builds no PlaybackContext. It carries only the video id, the converted content type and
		// the playback id.
		return ModuleOutputEvent.PlayerEvent(
			action = action,
			videoId = event.videoId,
			streamType = event.streamType.toContentType(),
			playbackId = event.playbackId
		)
	}
}
