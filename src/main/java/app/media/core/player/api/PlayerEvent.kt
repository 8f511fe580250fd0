/*
 * Sealed hierarchy of player state events, delivered through
 * PlayerObservables.playerStateObservable. States without data are singleton objects and compare
 * by identity. Events that carry data are data classes, so they compare by value.
 */
package app.media.core.player.api

import media.error.codes.PlayerError
import f.a.player.item.MediaItem as MediaItem2

/**
 * Events describing the state of the player.
 */
sealed class PlayerEvent() {
    object Playing : PlayerEvent()
    object Buffering : PlayerEvent()
    object Paused : PlayerEvent()
    object Stopped : PlayerEvent()
    object Reset : PlayerEvent()
    object Created : PlayerEvent()
    object Idle : PlayerEvent()
    object Prepared : PlayerEvent()
    object Released : PlayerEvent()
    object Ended : PlayerEvent()

    data class SeekStart(
            val startPositionMs: Long,
            val endPositionMs: Long
    ) : PlayerEvent()

    /**
     * shouldBeReported defaults to true and isHandled to false, so a bare construction means an
     * unhandled error that should be reported.
     */
    data class VideoError(
            val playerErrorType: PlayerError,
            val exception: Exception,
            val shouldBeReported: Boolean = true,
            val isHandled: Boolean = false
    ) : PlayerEvent()

    data class ContentResolveStart(
            val mediaItem: MediaItem2,
            val sessionId: String
    ) : PlayerEvent()
}
