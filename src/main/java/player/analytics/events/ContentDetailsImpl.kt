/*
 * Holds a video id and a content type as a StreamInfo value; equality, hashing and text are built
 * from both fields, so two instances with the same id and type compare equal.
 */
package player.analytics.events

import ads.tracking.events.PlaybackEvent.StreamType2 as ContentType
import ads.tracking.events.PlaybackEvent.StreamInfo

public class ContentDetailsImpl(
    public override val videoId: String,
    public override val streamType: ContentType,
) : Object(), StreamInfo {
	
	public override fun equals(other: Any?): Boolean = when {
		this === other -> true
		other !is ContentDetailsImpl -> false
		videoId != other.videoId -> false
		else -> streamType == other.streamType
	}
	
	public override fun hashCode(): Int {
		var result: Int = videoId.hashCode()
		// Standard multiply-by-31 combine: the id's hash is scaled before the type's hash is
		// added.
		result = result * 31 + streamType.hashCode()
		return result
	}
	
	public override fun toString(): String {
		return "ContentDetailsImpl(videoId=$videoId, streamType=$streamType)"
	}
	
	
}
