/*
 * Value pair of playback position and duration, both in milliseconds, compared by value.
 */
package f.a.player.item

data class MediaPosition(val positionMs: Long, val durationMs: Long)
