/*
 * Packs five values taken from a player event into a PlaybackSession, so PlaybackContext's
 * session-based constructor can read them. Equality, hashing and text cover all five fields. The
 * interface's providerName returns the stored playbackId and trigger returns playbackStartedBy, so
 * the names exposed differ from the constructor's parameter names.
 */
package player.analytics.events

import app.playback.model.PlaybackSession
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType

public class CoordinatorContextImpl(
    private val playbackStartedBy: PlaybackTrigger?,
    public override val streamProviderSessionId: String?,
    private val playbackId: String,
    public override val streamType: StreamType,
    public override val videoId: String,
) : Object(), PlaybackSession {
	
	public override fun equals(other: Any?): Boolean = when {
		this === other -> true
		other !is CoordinatorContextImpl -> false
		playbackStartedBy != other.playbackStartedBy -> false
		streamProviderSessionId != other.streamProviderSessionId -> false
		playbackId != other.playbackId -> false
		streamType != other.streamType -> false
		else -> videoId == other.videoId
	}
	
	public override fun hashCode(): Int {
		// playbackStartedBy and streamProviderSessionId may be null; Kotlin's hashCode on a null
		// value gives 0, so null fields still hash.
		var result: Int = playbackStartedBy.hashCode()
		result = result * 31 + streamProviderSessionId.hashCode()
		result = result * 31 + playbackId.hashCode()
		result = result * 31 + streamType.hashCode()
		result = result * 31 + videoId.hashCode()
		return result
	}
	
	public override fun toString(): String {
		return "CoordinatorContextImpl(playbackStartedBy=$playbackStartedBy, streamProviderSessionId=$streamProviderSessionId, playbackId=$playbackId, streamType=$streamType, videoId=$videoId)"
	}
	
	public override val providerName: String
		get() = playbackId
	
	public override val trigger: PlaybackTrigger?
		get() = playbackStartedBy
}
