/*
 * Declares callbacks for playback starting, stopping and ending; PlaybackEventEmitter implements
 * all three.
 */
package app.player.events

interface PlaybackListener {
    fun onPlaybackStarted()
    fun onPlaybackStopped()
    fun onPlaybackEnded()
}
