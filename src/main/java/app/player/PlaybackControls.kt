package app.player

import f.a.player.item.MediaItem

/**
 * Player contract split into preparation (load) and playback (resume, pause, stop) calls.
 */
interface PlaybackControls {
    //Preparation related calls
    fun load(item: MediaItem, autoPlay: Boolean)

    //Playback related calls
    fun resume()
    fun pause()
    fun stop(shouldRetry: Boolean)
}
