/*
 * Closed hierarchy of player commands with two singletons: play and pause.
 */
package app.media.core.player.api

sealed class PlayerCommand {
    object PlayCommand : PlayerCommand()
    object PauseCommand : PlayerCommand()
}
