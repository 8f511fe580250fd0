package app.player2

import f.a.player.item.MediaItem
import app.media.core.player.api.PlayerEvent
import com.google.android.exoplayer2.SimpleExoPlayer
import io.reactivex.Observable
import java.util.Calendar

internal class PlaybackPositionTracker(
    val playerStateObservable: Observable<PlayerEvent>,
) {

    var lastPosition: Long = 0

    var lastTimestamp: Long = 0

    var player: SimpleExoPlayer? = null

    var mediaItem: MediaItem = MediaItem()

    /**
     * Read from the engine's current window; with no player it counts as not live.
     */
    val isLive: Boolean get() = player?.isCurrentWindowLive ?: false

    companion object {
        private val isPlayingEvent: (PlayerEvent) -> Boolean = {
            it is PlayerEvent.Playing
        }

        // Records the player's current position and the current time
        private val recordPosition: PlaybackPositionTracker.(PlayerEvent) -> Unit = {
            player?.let {
                // With no player set, the previous position is kept while the timestamp still
                // moves on.
                lastPosition = it.currentPosition
            }
            lastTimestamp = Calendar.getInstance().timeInMillis
        }

        private val ignoreError = { _: Throwable -> }
    }
}
