/*
 * Receives notice when playback starts, pauses or stops.
 */
package app.player.error

interface PlaybackCallbacks {
    fun onPlay()
    fun onPause()
    fun onStop()
}
