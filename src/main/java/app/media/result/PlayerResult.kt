/*
 * Result of a player action: Empty, or an Error carrying its exception.
 */
package app.media.result

sealed class PlayerResult {

    object Empty : PlayerResult()

    data class Error(val error: Exception) : PlayerResult()
}
