/*
 * Reads the playback position from the player event source and trims the debug helper's stored
 * audio and video segments older than it. Static helpers check whether a target position has been
 * reached and log a match.
 */
package app.mapping

import app.debugoverlay.AudioSegmentOlderThan
import app.debugoverlay.ExtraDebugInfoHelper
import app.debugoverlay.VideoSegmentOlderThan
import app.logging.DiscoPlayerLog as PlayerLog
import app.discovery.player.presenter.PlayerEventSource

class PlaybackTracker(
    private val playerEventsCoordinator: PlayerEventSource,
    private val extraDebugInfoHelper: ExtraDebugInfoHelper,
) {
    // Reads the current position and drops debug segments older than it.
    internal fun readPositionAndPruneDebugInfo(): Long {
        val position = playerEventsCoordinator.currentPositionMs()
        extraDebugInfoHelper.audioSegments.removeAll(AudioSegmentOlderThan(position))
        extraDebugInfoHelper.videoSegments.removeAll(VideoSegmentOlderThan(position))
        return position
    }

    companion object {
        /**
         * Targets of zero or less never count as reached. For example, target 500 with current 800
         * gives true, and with current 400 gives false.
         */
        internal fun isPositionReached(currentPositionInContentTime: Long, targetPosition: Long): Boolean =
            targetPosition in 1..currentPositionInContentTime

        @JvmStatic
        fun logPositionMatch(currentPositionInContentTime: Long, targetPosition: Long): Long {
            PlayerLog.debug("POSITION MATCH: current: $currentPositionInContentTime - target: $targetPosition")
            // Returns the current position unchanged, so a caller can log and use the value in one
            // expression.
            return currentPositionInContentTime
        }
    }
}
