/*
 * Turns the local player's state stream and the cast controller's streams into dataless
 * PlayerEvent.Signal streams for buffer end, content resolve start and end, session start, play,
 * pause, completion and buffering start. Each local stream filters playerStateObservable down to
 * one or two state subtypes and maps every match to the shared Signal.EVENT, so subscribers learn
 * that a state occurred, not its details. All but the two content-resolve streams pass through
 * gateWithCasting, which picks between local and cast-side items by the cast state read as each
 * item arrives. Duration and positions are read from the player controller on each access.
 */
package app.discovery.player.presenter

import app.cast.CastController
import app.player2.PlayerController
import app.discovery.player.presenter.PlayerEvent.Signal
import app.media.core.player.api.PlayerEvent as VideoPlayerState
import io.reactivex.Observable

/**
 * Both collaborators are held for the object's lifetime; exoPlayerWrapper is public, so callers
 * can reach the same controller whose event handler feeds these streams.
 */
class PlayerEventSource(
        val exoPlayerWrapper: PlayerController,
        private val castManager: CastController
) {

    /**
     * Read from the player's content duration on every access; the value is not cached.
     */
    val duration: Long
        get() = exoPlayerWrapper.getContentDurationMs()

    /**
     * Content-time position of the player, read on every call.
     */
    fun currentPositionMs(): Long = exoPlayerWrapper.getPositionMs(false)

    /**
     * Position within the live window, read on every call.
     */
    fun currentTimeMs(): Long = exoPlayerWrapper.getLivePositionMs()

    /**
     * Per item, an upstream signal passes only while castManager.isCasting() is false, and a cast
     * item passes only while it is true, then becomes Signal.EVENT. The check runs at emission
     * time, so a cast switch mid-stream changes which source is heard without resubscribing. Both
     * sources are subscribed at once; the result completes only after both complete, and an error
     * from either ends it.
     */
    fun gateWithCasting(upstream: Observable<PlayerEvent.Signal>, signal: Observable<*>) = upstream
            .filter { isNotCasting(this, it) }
            .mergeWith(signal.filter { isCasting(this, it) }.map { toCastingEvent(it) })

    /**
     * Locally, the Playing state ends buffering; while casting, the loading-stopped stream stands
     * in.
     */
    fun bufferEndEvents(): Observable<PlayerEvent.Signal> {
        return gateWithCasting(
                exoPlayerWrapper.exoPlayerEventHandler
                        .playerStateObservable
                        .filter { isBufferEnd(it) }
                        .map { toBufferEndEvent(it) },
                castManager.observeLoadingStopped()
        )

    }

    /**
     * Buffering marks content-resolve end; with no cast gate, these signals are not suppressed
     * during casting.
     */
    fun contentResolveEvents(): Observable<PlayerEvent.Signal> = exoPlayerWrapper.exoPlayerEventHandler
            .playerStateObservable
            .filter { isContentResolveEnd(it) }
            .map { toContentResolveEvent(it) }


    /**
     * Stopped marks session start here, and because isReadyState also accepts Stopped, the same
     * state event also emits on observeBufferingStartEvent when not casting.
     */
    fun sessionStartEvents(): Observable<PlayerEvent.Signal> {
        return gateWithCasting(
                exoPlayerWrapper.exoPlayerEventHandler
                        .playerStateObservable
                        .filter { isSessionStart(it) }
                        .map { toSessionStartEvent(it) },
                castManager.observeSessionStart()
        )
    }

    /**
     * Not gated by cast state, like content-resolve end.
     */
    fun observeContentResolveStartEvent(): Observable<PlayerEvent.Signal> = exoPlayerWrapper.exoPlayerEventHandler
            .playerStateObservable
            .filter { isContentResolveStart(it) }
            .map { toContentResolveStartEvent(it) }

    /**
     * Prepared is the state the player reports once it plays; while casting, the cast controller's
     * play-started stream stands in.
     */
    fun observePlayEvent(): Observable<PlayerEvent.Signal> {
        return gateWithCasting(
                exoPlayerWrapper.exoPlayerEventHandler
                        .playerStateObservable
                        .filter { isPrepared(it) }
                        .map { toPreparedEvent(it) },
                castManager.observePlayStarted()
        )
    }

    /**
     * Idle is the state the player reports when ready but not playing; while casting, the cast
     * controller's play-paused stream stands in.
     */
    fun observePauseEvent(): Observable<PlayerEvent.Signal> {
        return gateWithCasting(
                exoPlayerWrapper.exoPlayerEventHandler
                        .playerStateObservable
                        .filter { isIdle(it) }
                        .map { toIdleEvent(it) },
                castManager.observePlayPaused()
        )
    }

    /**
     * Created is the state the player reports when playback ends; while casting, the cast
     * controller's playback-completed stream stands in.
     */
    fun observeCompleteEvent(): Observable<PlayerEvent.Signal> {
        return gateWithCasting(
                exoPlayerWrapper.exoPlayerEventHandler
                        .playerStateObservable
                        .filter { isCreated(it) }
                        .map { toCreatedEvent(it) },
                castManager.observePlaybackCompleted()
        )
    }

    /**
     * Buffering (reported as Paused) and session start both begin a buffering phase; while
     * casting, the cast controller's loading-started stream stands in.
     */
    fun observeBufferingStartEvent(): Observable<PlayerEvent.Signal> {
        return gateWithCasting(
                exoPlayerWrapper.exoPlayerEventHandler
                        .playerStateObservable
                        .filter { isReadyState(it) }
                        .map { toReadyEvent(it) },
                castManager.observeLoadingStarted()
        )
    }


    /**
     * Static helpers take the owner explicitly; each to*Event mapper ignores its input and returns
     * the one shared Signal.EVENT, so every item these streams emit is the same instance.
     */
    companion object {

        /**
         * The signal is ignored; the answer depends only on cast state at the moment of the call.
         */
        @JvmStatic
        fun isNotCasting(owner: PlayerEventSource, signal: Signal): Boolean {
            return !owner.castManager.isCasting()
        }

        /**
         * The event is ignored, so any cast-side item, null included, is gated purely on current
         * cast state.
         */
        @JvmStatic
        fun isCasting(owner: PlayerEventSource, event: Any?): Boolean {
            return owner.castManager.isCasting()
        }

        @JvmStatic
        fun toCastingEvent(event: Any?) = PlayerEvent.Signal.EVENT

        @JvmStatic
        fun isReadyState(event: VideoPlayerState): Boolean {
            // Both Paused and Stopped (the session start) count as ready.
            return event is VideoPlayerState.Paused || event is VideoPlayerState.Stopped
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
            return event is VideoPlayerState.Buffering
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

        /**
         * True only while casting is active and the controller reports not connected; both are
         * read at call time and the signal is ignored.
         */
        @JvmStatic
        fun isCastingNotSwitched(owner: PlayerEventSource, signal: Signal): Boolean {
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
            return event is VideoPlayerState.Stopped
        }

        @JvmStatic
        fun toSessionStartEvent(event: VideoPlayerState) = PlayerEvent.Signal.EVENT
    }

}
