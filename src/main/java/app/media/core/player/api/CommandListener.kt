/*
 * Callback that receives a dispatched PlayerCommand along with its integer result code.
 */
package app.media.core.player.api

interface CommandListener {
    fun onCommandDispatched(command: PlayerCommand, resultCode: Int)
}
