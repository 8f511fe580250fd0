/*
 * Pairs an optional video with the trigger that starts its playback, compared by value.
 */
package app.subscription.model

import app.article.model.Video
import app.media.core.player.api.AutoPlayTrigger

/**
 * Both fields are mutable, so equality and hash can change after construction.
 */
class NextVideo(var video: Video? = null,
    var playbackType: AutoPlayTrigger = AutoPlayTrigger.USER) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is NextVideo) {
            if (video != other.video) {
                return false
            }
            if (playbackType != other.playbackType) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // A null video hashes as 0, so a default instance hashes to just AutoPlayTrigger.USER's
        // hash.
        return 31 * (video?.hashCode() ?: 0) + playbackType.hashCode()
    }

    override fun toString(): String {
        return "NextVideo(video=" + video + ", playbackType=" + playbackType + ')'
    }
}
