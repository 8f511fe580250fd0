package com.veltavo.exoplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ads.ssai.overlay.CastPositionMapper
import app.player.BehaviorStateHolder
import f.a.player.item.MediaItem.Metadata
import app.discovery.player.presenter.PlayerEvent
import app.discovery.player.presenter.PlayerEventSource
import app.mapping.OffsetMapper
import app.mapping.PlaybackTracker
import app.logging.DiscoPlayerLog as PlayerLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Manages video about to end events that can be observed and subscribed to.
 *
 * @property playerEventsCoordinator Can be used to obtain information about the state of the player.
 */

class VideoAboutToEndManager(
    private val playerEventsCoordinator: PlayerEventSource,
    private val playerTimeConversionUtil: CastPositionMapper,
    private val playbackPositionObserver: PlaybackTracker
) : LifecycleObserver {

    /**
     * The position at which the video is about to end - in milliseconds.
     *
     * This is set using the metadata [videoAboutToEndMs], or 0 if the metadata has none.
     */
    private var videoAboutToEndMs: Long = 0L

    /**
     * Emits false at every playback start and true when the about-to-end position is reached.
     */
    private val aboutToEndSubject = BehaviorStateHolder<Boolean>()

    // subscribe to these to get events
    val aboutToEndObservable: Observable<Boolean> = aboutToEndSubject.subject

    /**
     * Subscriptions listening for the about to end position.
     */
    private val positionSubscriptions = CompositeDisposable()

    private val lifecycleSubscriptions = CompositeDisposable()

    /**
     * Called once the about to end position is reached.
     */
    private fun onPositionReached(videoPositionMs: Long) {
        PlayerLog.debug("Video about to end position REACHED!")
        aboutToEndSubject.subject.onNext(true) // alert listeners
    }

    /**
     * Metadata handler.
     */
    private fun onMetadataUpdated(metadata: Metadata?) {
        PlayerLog.debug("Metadata update - videoAboutToEndMs:${metadata?.videoAboutToEndMs}")

        // Here when metadata arrives, set the videoAboutToEnd
        videoAboutToEndMs = metadata?.videoAboutToEndMs ?: 0
    }

    var lifecycle: Lifecycle? = null

    /**
     * Resets the about to end state when playback starts.
     */
    private fun onPlaybackStart(sessionState: PlayerEvent.Signal) {
        PlayerLog.debug("playback start event")
        aboutToEndSubject.subject.onNext(false) // alert listeners
    }

    /**
     * Setup a subscription
     */
    private fun onSessionStartAndBuffered(sessionAndBuffers: MutableList<PlayerEvent.Signal>) {
        PlayerLog.debug("SessionStart and buffered event")

        // If we don't have a fixed videoAboutToEndMs value, use 30s before the end of the content
        val videoAboutToEndMs: Long? =
            if (videoAboutToEndMs > 0L) videoAboutToEndMs else contentEndMillis()

        // Null when there is no metadata value and the content duration after the offset is not
        // positive. No position watch is started then.
        if (videoAboutToEndMs != null) {
            val absEndPos = videoAboutToEndMs
            // Drops any earlier watch, so that only one poll runs per start-and-buffered signal.
            positionSubscriptions.clear()
            PlayerLog.debug("listenForPlaybackPosition: $absEndPos")
            positionSubscriptions.addAll(
                Observable.interval(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        playbackPositionObserver.readPositionAndPruneDebugInfo()
                    }
                    .filter {
                        PlaybackTracker.isPositionReached(it, absEndPos)
                    }
                    .map(OffsetMapper(absEndPos))
                    .first(0L).subscribe {
                        onPositionReached(it as Long)
                    }
            )
        }
    }

    private fun contentEndMillis(): Long? {
        val contentDurationMs =
            playerTimeConversionUtil.adjustPosition(playerEventsCoordinator.duration)
        // For example, a content duration of 540000 ms gives 540000 - 30000 = 510000 ms.
        return if (contentDurationMs > 0L) contentDurationMs - 30000L else null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Clearing before adding prevents duplicate subscriptions on a repeated ON_START. clear()
        // keeps the composites reusable, unlike dispose().
        lifecycleSubscriptions.clear()
        positionSubscriptions.clear()

        lifecycleSubscriptions.addAll(
            playerEventsCoordinator.exoPlayerWrapper.stateEvents.subscribe(::onMetadataUpdated),
            playerEventsCoordinator.sessionStartEvents().subscribe(::onPlaybackStart),
            playerEventsCoordinator.sessionStartEvents().buffer(playerEventsCoordinator.bufferEndEvents())
                .subscribe(::onSessionStartAndBuffered)
        )
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Stops all polling while stopped. Using clear() rather than dispose() lets onStart
        // subscribe again.
        lifecycleSubscriptions.clear()
        positionSubscriptions.clear()
    }
}
