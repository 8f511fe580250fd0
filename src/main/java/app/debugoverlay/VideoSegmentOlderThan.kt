/*
 * Tests whether a video segment ended before a threshold; a segment ending exactly at it does not
 * count.
 */
package app.debugoverlay

import app.debugoverlay.events.DebugValue

class VideoSegmentOlderThan(private val threshold: Long) : (DebugValue.VideoSegment) -> Boolean {
    override fun invoke(segment: DebugValue.VideoSegment): Boolean {
        return segment.endTime < threshold
    }
}
