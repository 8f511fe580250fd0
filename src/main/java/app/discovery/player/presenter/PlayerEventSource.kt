package app.discovery.player.presenter

import app.player.ads.timeline.model.extensions.readLongWithDefault
import app.cast.CastController
import app.player2.PlayerController
import app.discovery.player.presenter.PlayerEvent.Signal
import app.media.core.player.api.PlayerEvent as VideoPlayerState
import io.reactivex.Observable

/**
 * Builds Signal streams from the local player's state changes, with some of them switched to
 * cast-controller streams while casting.
 */
internal class PlayerEventSource(
        private val exoPlayerWrapper: PlayerController,
        private val castManager: CastController
) {

    /**
     * Read through readLongWithDefault on every access; the value is not cached.
     */
    val duration: Long
        get() = exoPlayerWrapper.readLongWithDefault()

    /**
     * Upstream items pass only while not casting, and cast signals pass only while casting. Cast
     * state is checked for each item when it arrives, so switching to or from casting mid-stream
     * changes which source feeds the result without resubscribing.
     */
    fun gateWithCasting(upstream: Observable<PlayerEvent.Signal>, signal: Observable<*>) = upstream
            .filter { isNotCasting(this, it) }
            .mergeWith(signal.filter { isCasting(this, it) }.map { toCastingEvent(it) })

    /**
     * While casting, buffer end comes from the cast controller's loading-stopped stream instead of
     * the local player state.
     */
    fun bufferEndEvents(): Observable<PlayerEvent.Signal> {
        return gateWithCasting(
                exoPlayerWrapper.eventHandler
                        .playerStateObservable
                        .filter { isBufferEnd(it) }
                        .map { toBufferEndEvent(it) },
                castManager.observeLoadingStopped()
        )

    }

    /**
     * This stream is not gated by cast state, so content-resolve end passes whether or not casting
     * is active.
     */
    fun contentResolveEvents(): Observable<PlayerEvent.Signal> = exoPlayerWrapper.eventHandler
            .playerStateObservable
            .filter { isContentResolveEnd(it) }
            .map { toContentResolveEvent(it) }


    /**
     * While casting, session start comes from the cast controller's own session-start stream
     * instead of the local player state.
     */
    fun sessionStartEvents(): Observable<PlayerEvent.Signal> {
        return gateWithCasting(
                exoPlayerWrapper.eventHandler
                        .playerStateObservable
                        .filter { isSessionStart(it) }
                        .map { toSessionStartEvent(it) },
                castManager.observeSessionStart()
        )
    }


    companion object {

        @JvmStatic
        fun isNotCasting(owner: PlayerEventSource, signal: Signal): Boolean {
            return !owner.castManager.isCasting()
        }

        @JvmStatic
        fun isCasting(owner: PlayerEventSource, event: Any?): Boolean {
            return owner.castManager.isCasting()
        }

        @JvmStatic
        fun toCastingEvent(event: Any?) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isReadyState(event: VideoPlayerState): Boolean {
            // Both Paused and SessionStart count as ready.
            return event is VideoPlayerState.Paused || event is VideoPlayerState.SessionStart
        }

        @JvmStatic
        fun toReadyEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isBufferEnd(event: VideoPlayerState): Boolean {
            return event is VideoPlayerState.Playing
        }

        @JvmStatic
        fun toBufferEndEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isContentResolveEnd(event: VideoPlayerState): Boolean {
            return event is VideoPlayerState.ContentResolveEnd
        }

        @JvmStatic
        fun toContentResolveEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isContentResolveStart(event: VideoPlayerState): Boolean {
            return event is VideoPlayerState.ContentResolveStart
        }

        @JvmStatic
        fun toContentResolveStartEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isIdle(event: VideoPlayerState): Boolean {
            return event is VideoPlayerState.Idle
        }

        @JvmStatic
        fun toIdleEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isCastingNotSwitched(owner: PlayerEventSource, signal: Signal): Boolean {
            // True only when the cast controller reports casting while also reporting not
            // connected.
            return owner.castManager.isCasting() && !owner.castManager.isConnected()
        }

        @JvmStatic
        fun isPrepared(event: VideoPlayerState): Boolean {
            return event is VideoPlayerState.Prepared
        }

        @JvmStatic
        fun toPreparedEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isCreated(event: VideoPlayerState): Boolean {
            return event is VideoPlayerState.Created
        }

        @JvmStatic
        fun toCreatedEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isSessionStart(event: VideoPlayerState): Boolean {
            return event is VideoPlayerState.SessionStart
        }

        @JvmStatic
        fun toSessionStartEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT
    }

}
