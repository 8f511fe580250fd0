/*
 * Receives readiness, end of playback and buffering start or stop notices.
 */
package app.player.error

interface PlayerStateListener {
    fun onReady()
    fun onEnded()
    fun onBuffering(isBuffering: Boolean)
}
