/*
 * Declares what a player view offers its presenter: imperative commands such as seeking, skipping
 * by a count, setting quality and lifecycle calls like init, prepare, stop, release and onDestroy,
 * plus Observable streams of user actions, labels and positions. Action streams emit the dataless
 * PlayerEvent.Signal, so a subscriber learns only that something happened; label streams carry
 * String values and position and length streams carry Long values. The interface also extends
 * CommandListener.
 */
package app.discovery.player.presenter

import app.fullscreen.DiscoveryMediaPlayerAttributes as MediaPlayerAttributes
import f.a.player.item.MediaItem
import app.media.core.player.api.CommandListener
import app.media.core.player.api.PlayerCommand
import io.reactivex.Observable

interface PlayerViewContract : CommandListener {

    fun hideControls()

    fun muteControl()

    fun nextControl()

    fun setListener(metadata: MediaItem.Metadata)

    fun release()

    fun seekToPosition(length: Long)

    fun titleLabels(): Observable<String>

    fun seekTo(value: Long)

    fun unlockEvents(): Observable<PlayerEvent.Signal>

    fun viewLabels(): Observable<String>

    fun skipBackward(seekCount: Int)

    fun waitEvents(): Observable<PlayerEvent.Signal>

    fun setQuality(quality: Int)

    fun zoneLabels(): Observable<String>

    fun adEvents(): Observable<PlayerEvent.Signal>

    fun captionLabels(): Observable<String>

    fun errorMessages(): Observable<String>

    fun endEvents(): Observable<PlayerEvent.Signal>

    fun forwardEvents(): Observable<PlayerEvent.Signal>

    fun pauseEvents(): Observable<PlayerEvent.Signal>

    fun infoLabels(): Observable<String>

    fun jumpEvents(): Observable<PlayerEvent.Signal>

    fun jumpBackEvents(): Observable<PlayerEvent.Signal>

    fun positionUpdates(): Observable<Long>

    fun keyEvents(): Observable<PlayerEvent.Signal>

    fun qualityEvents(): Observable<PlayerEvent.Signal>

    fun showSubtitles()

    fun volumeEvents(): Observable<PlayerEvent.Signal>

    fun windowEvents(): Observable<PlayerEvent.Signal>

    fun exitEvents(): Observable<PlayerEvent.Signal>

    fun skipForward(seekCount: Int)

    fun yieldEvents(): Observable<PlayerEvent.Signal>

    fun zoomEvents(): Observable<PlayerEvent.Signal>

    fun zeroEvents(): Observable<PlayerEvent.Signal>

    fun playerAttributes(): MediaPlayerAttributes

    fun prepare()

    fun doneEvents(): Observable<PlayerEvent.Signal>

    /**
     * The two fullscreen streams are properties emitting PlayerCommand values rather than Signal,
     * so their items carry which command occurred.
     */
    val fullscreenButtonClickObservable: Observable<PlayerCommand>

    val fullscreenModeObservable: Observable<PlayerCommand>

    fun hoverEvents(): Observable<PlayerEvent.Signal>

    fun init()

    fun kickEvents()

    fun lengthUpdates(): Observable<Long>

    fun onDestroy()

    fun pressEvents(): Observable<PlayerEvent.Signal>

    fun quitEvents(): Observable<PlayerEvent.Signal>

    fun contentPositionUpdates(): Observable<Long>

    fun stop()

    fun swipeEvents(): Observable<PlayerEvent.Signal>

    /**
     * A synchronous query, so the answer reflects playback only at the moment of the call, unlike
     * the stream members.
     */
    fun isPlaying(): Boolean

    fun togglePlayback(): Observable<PlayerEvent.Signal>

}
