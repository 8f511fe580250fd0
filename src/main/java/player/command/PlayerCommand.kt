/*
 * Closed set of playback commands; only Seek carries data, a target position in milliseconds.
 */
package player.command

sealed class PlayerCommand {
    object Play : PlayerCommand()
    object Pause : PlayerCommand()
    object Stop : PlayerCommand()
    data class Seek(val positionMs: Long) : PlayerCommand()
    object Next : PlayerCommand()
    object Previous : PlayerCommand()
}
