/*
 * Immutable holder of a single enabled flag.
 */
package player.state

class PlaybackFlag(val enabled: Boolean)
