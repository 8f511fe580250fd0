/*
 * Tests whether an audio segment ended before a threshold; a segment ending exactly at it does not
 * count.
 */
package app.debugoverlay

import app.debugoverlay.events.DebugValue

class AudioSegmentOlderThan(private val threshold: Long) : (DebugValue.AudioSegment) -> Boolean {
    override fun invoke(segment: DebugValue.AudioSegment): Boolean {
        return segment.endTime < threshold
    }
}
