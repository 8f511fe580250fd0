/*
 * Pairs a value of any type with an isUserSelection flag.
 */
package app.media.core.player.api

data class TrackChange<T>(
        val value: T,
        val isUserSelection: Boolean
)
