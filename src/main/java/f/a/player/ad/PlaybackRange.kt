/*
 * Holds a start time and an end time in milliseconds, with no check on their order.
 */
package f.a.player.ad

class PlaybackRange(val startMs: Long, val endMs: Long)
