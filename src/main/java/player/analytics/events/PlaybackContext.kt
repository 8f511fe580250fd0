/*
 * Builds the PlaybackEvent context that each output event carries, combining session identity with
 * a time snapshot. The primary constructor copies the ids and trigger from a PlaybackSession, the
 * positions and duration from a PlaybackTime, and wraps the video id and converted content type in
 * a ContentDetailsImpl. The secondary constructor packs a player event's fields into a
 * CoordinatorContextImpl and delegates, so both paths fill the same fields. Every value is fixed
 * at construction.
 */
package player.analytics.events

import ads.beacon.event.PlaybackTime
import ads.beacon.event.PlayerEvent
import ads.tracking.events.PlaybackEvent
import ads.tracking.events.PlaybackEvent.StreamInfo
import ads.vast.common.Duration
import ads.vast.common.Instant
import app.ads.timeline.toContentType
import app.playback.model.PlaybackSession
import app.playback.model.PlaybackTrigger

public class PlaybackContext : Object, PlaybackEvent {
	private val sessionId: String
	
	public override val playbackId: String
	
	private val playbackStartedBy: PlaybackTrigger?
	
	public override val contentPosition: Instant
	
	public override val streamPosition: Instant
	
	private val duration: Duration
	
	public override val content: StreamInfo
	
	public constructor(context: PlaybackSession, streamTime: PlaybackTime) : super() {
		// A missing provider session id becomes the literal "unknown", so streamProviderSessionId
		// never returns null.
		sessionId = context.streamProviderSessionId ?: "unknown"
		playbackId = context.providerName
		playbackStartedBy = context.trigger
		contentPosition = streamTime.contentPosition
		streamPosition = streamTime.streamPosition
		duration = streamTime.playbackDuration
		content = ContentDetailsImpl(
			videoId = context.videoId,
			streamType = context.streamType.toContentType()
		)
	}
	
	public constructor(coordinatorEvent: PlayerEvent, streamTime: PlaybackTime) : this(
        context = CoordinatorContextImpl(
			coordinatorEvent.trigger,
			coordinatorEvent.streamProviderSessionId,
			coordinatorEvent.providerName,
			coordinatorEvent.streamType,
			coordinatorEvent.videoId
		),
		streamTime = streamTime
	)
	
	public override val streamProviderSessionId: String
		get() = sessionId
	
	public override val length: Duration
		get() = duration
	
	public override val source: PlaybackTrigger?
		get() = playbackStartedBy
}
