/*
 * Supplies a position in milliseconds, with a caller-chosen allowStale flag.
 */
package app.media.core.player.api

interface PositionSource {
    fun getPositionMs2(allowStale: Boolean): Long
}
