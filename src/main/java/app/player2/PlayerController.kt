/*
 * Drives one ExoPlayer session: load and resume tear down any existing player with pause, then
 * initPlayer takes a player from the "playerSession" Koin scope, attaches listeners, audio focus,
 * the volume observer and the debug overlay, and prepares the media source unless a cast session
 * is connected. pause saves playWhenReady, window and position into PlayerSaveState before
 * releasing the player, and initPlayer reads that state back. While casting, duration and position
 * come from cast state updates; otherwise they come from the local player. Seeks go through the
 * seek mediator in MEDIATE mode and straight to the player otherwise. bindLifecycle ties
 * suspension, muting and scope teardown to the host lifecycle.
 */
package app.player2

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.media.AudioManagerCompat
import app.player2.AudioRoutingState as SeekMediator
import app.player2.AudioRoutingMode as SeekMediatorMode
import app.audio.focus.AudioFocusHandler
import f.a.b0.lifecycle.Toggles
import ads.ssai.overlay.CastPositionMapper
import app.cast.facade.CastFacade
import app.cast.model.PositionProvider
import app.cast.state.CastState
import app.logging.DiscoPlayerLog as PlayerLog
import app.player.events.PlaybackListener
import app.debugoverlay.DebugTextHelperController
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.drm.DrmSessionProvider
import player.plugin.LifecycleEvent
import app.player.BehaviorStateHolder
import app.player.MediaDataSourceProvider
import app.player.PlaybackControls
import f.a.player.item.MediaItem
import app.media.core.player.api.SeekInitiator
import app.media.core.player.api.SeekRequest
import app.media.core.player.api.PlayerEvent as VideoPlayerState
import app.core.session.MediaSessionHelper
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import kotlin.math.max
import org.koin.core.Koin
import org.koin.core.get
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * koinInstance defaults to the Koin that KoinHolder returns for the given context.
 */
class PlayerController(
    val exoPlayerEventHandler: PlayerEventBridge,
    private val seekMediator: SeekMediator,
    private val exoPlayerLifecycleObserver: ExoPlayerLifecycleObserver,
    private val exoPlayerInstanceState: PlayerSaveState,
    private val castInteractor: CastFacade,
    private val playerTimeConversionUtil: CastPositionMapper,
    val playbackStoppedUseCase: PlaybackListener,
    private val mediaSession: MediaSessionHelper,
    val config: LazyServiceHolder,
    private val debugTextViewHelperProvider: DebugTextHelperController,
    context: Context,
    override val koinInstance: Koin = KoinHolder.getOrCreateKoin(context)
) : KoinComponentProvider, PlaybackControls, PositionProvider {

    /**
     * Null from construction until initPlayer and again after pause releases the player, so every
     * use goes through a safe call.
     */
    var exoPlayer: SimpleExoPlayer? = null
    val eventHandler: PlayerEventBridge get() = exoPlayerEventHandler
    val lifecycleObserver: ExoPlayerLifecycleObserver get() = exoPlayerLifecycleObserver
    val instanceState: PlayerSaveState get() = exoPlayerInstanceState
    private var isSuspended = false
    var playerView: DiscoveryMediaPlayerView? = null
    /**
     * Sum of the ad break durations from the last CastPlaybackPlaying; it is added to the cast
     * content duration.
     */
    private var adDurationMs = 0L

    /**
     * First live position seen above one second; subtracted from live positions when requested.
     */
    var liveOffsetMs = 0L
    /**
     * Returned by getContentDurationMs while a cast session is connected.
     */
    private var castDurationMs: Long = 0
    /**
     * Volume captured on a lifecycle pause when muting is configured; stays null until the first
     * such pause.
     */
    private var savedVolume: Float? = null
    /**
     * Long.MIN_VALUE means no usable cast position, and getPositionMs then falls back to the local
     * player.
     */
    private var castPlaybackPositionMs = Long.MIN_VALUE
    /**
     * Reused as the output buffer for getPeriod in getLivePositionMs and overwritten on each call.
     */
    private val period = Timeline.Period()
    /**
     * Holds the active player, the media item, the live flag and the position and wall-clock time
     * of the first Playing event, which feed the live duration.
     */
    private val playerState = PlaybackPositionTracker(exoPlayerEventHandler.playerStateObservable)
    private val stateSubject = BehaviorStateHolder<MediaItem.Metadata>()
    val stateEvents = stateSubject.subject

    /**
     * Publishes new metadata for the current item to stateEvents subscribers.
     */
    fun setMetadata(metadata: MediaItem.Metadata) {
        stateSubject.subject.onNext(metadata)
    }
    val videoListener = VideoSizeRelay()
    val settingsHolder: VolumeChangeRelay by inject()
    private val contextHolder: Toggles by inject()
    private val audioFocusHolder: AudioFocusHandler by inject()
    private val tag = javaClass.simpleName
    /**
     * Seek requests are published here only when the mediator is in MEDIATE mode.
     */
    val requestsSubject = seekMediator.routingEvents.subject
    val navigationDispatcher = mediaSession.commands
    /**
     * Set only by load; initPlayer reads it to configure focus, the source and the start position.
     */
    var currentMediaItem: MediaItem = MediaItem()
        private set
    /**
     * Passed to every player in initPlayer together with a flag saying whether ExoPlayer should
     * manage audio focus itself.
     */
    private val audioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.CONTENT_TYPE_MOVIE)
        .build()
    /**
     * Emptied by pause and on destroy; clear leaves the container usable, so later adds still
     * work.
     */
    private val disposables = CompositeDisposable()

    init {
        registerEvents()
    }

    /**
     * Releases rather than pauses: the media session is detached, listeners removed and state
     * saved while the player still exists, then it is released and nulled.
     */
    override fun pause() {
        mediaSession.apply {
            connector?.setPlayer(null)
            connector = null
            compat?.isActive = false
            compat?.release()
            compat = null
        }

        exoPlayer?.run {
            removeListener(exoPlayerEventHandler)
            removeVideoListener(videoListener)
        }

        settingsHolder.volumeObserver.run {
            context.contentResolver.unregisterContentObserver(this)
        }
        exoPlayer?.removeAudioListener(settingsHolder)
        // Saving happens only when a saved-state object exists; initPlayer restores from it.
        exoPlayerInstanceState.run {
            exoPlayer?.let {
                instanceState?.playWhenReady = it.playWhenReady
                instanceState?.currentWindowIndex = it.currentWindowIndex
                instanceState?.currentPosition = it.currentPosition
            }
        }
        exoPlayer?.release()
        playerState.player = null
        exoPlayer = null

        playbackStoppedUseCase.onPlaybackStopped()

        debugTextViewHelperProvider.run {
            textViewHelper?.stop()
            extraDebugInfoHelper.run { extraInfoByType.clear(); videoSegments.clear(); audioSegments.clear() }
            disposables.clear()
        }
    }

    /**
     * Resuming rebuilds the whole player, since pause released it.
     */
    override fun resume() {
        pause()
        initPlayer()
    }

    override fun load(mediaItem: MediaItem, playWhenReady: Boolean) {
        // While suspended after ON_STOP, loads are dropped; ON_START clears the flag.
        if (isSuspended) {
            return
        }
        pause()
        if (KoinHolder.koin == null) {
            PlayerLog.withTag(tag, "DI has been released unexpectedly, will NOT play the content.")
            return
        }

        // A playlist item change starts from a fresh saved state, so the new item does not inherit
        // the previous item's window and position; initPlayer later sets the flag back to false.
        val isPlaylist = mediaItem.metadata?.extraInformation?.get("PLAYLIST_ITEM_CHANGE") as? Boolean ?: false
        if (isPlaylist) {
            exoPlayerInstanceState.instanceState = PlayerSaveState.InstanceState()
        }
        playerState.mediaItem = mediaItem
        currentMediaItem = mediaItem
        initPlayer()
        // Applied after initPlayer, so this argument overrides any playWhenReady restored from
        // saved state.
        exoPlayer?.playWhenReady = playWhenReady
    }

    override fun stop(reset: Boolean) {
        exoPlayer?.stop(reset)
        playbackStoppedUseCase.onPlaybackEnded()
    }

    fun getContentDurationMs(): Long =
        when {
            castInteractor.isConnected() -> castDurationMs
            else -> playerState.player?.let {
                // Duration grows with wall-clock time since the recorded start time.
                if (playerState.isLive && playerState.lastTimestamp > 0) {
                    val pos = playerState.lastPosition
                    val time = Calendar.getInstance().timeInMillis
                    // Example: lastPosition 5,000 and lastTimestamp 1,000,000, read at
                    // 1,060,000, gives 65,000 ms.
                    time + pos - playerState.lastTimestamp
                } else {
                    // max clamps the negative value ExoPlayer reports when the duration is unknown
                    // to 0.
                    max(0L, it.duration)
                }
            } ?: 0L
        }

    private fun registerEvents() {
        // The first subscription takes only the first Playing event, then completes; its error
        // handler swallows errors. Unhandled errors are moved to the main thread before playback
        // is reported stopped.
        disposables.addAll(
            playerState.playerStateObservable
                .filter { it is VideoPlayerState.Playing }
                .firstOrError()
                .subscribe({
                    playerState.player?.let { playerState.lastPosition = it.currentPosition }
                    playerState.lastTimestamp = Calendar.getInstance().timeInMillis
                }, {}),
            castInteractor.observeCastState()
                .subscribe { onCastPlaybackUpdated(it) },
            exoPlayerEventHandler.playerStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isUnhandledError(it) }
                .subscribe { stopPlaybackOnEvent(it) })
    }

    /**
     * Ad duration comes from CastPlaybackPlaying, so it is included only in position updates that
     * arrive after it. Example: duration 600,000 with ad breaks of 30,000 and 15,000 gives
     * castDurationMs 645,000; a position of 0 or less resets castPlaybackPositionMs to the
     * sentinel.
     */
    fun onCastPlaybackUpdated(it: CastState) {
            when (it) {
                is CastState.CastPlaybackPositionUpdated -> {
                    PlayerLog.error("CastPlaybackPositionUpdated pos: ${it.positionMs} duration: ${it.durationMs} total ad duration: $adDurationMs")
                    castDurationMs = it.durationMs + adDurationMs
                    castPlaybackPositionMs = it.positionMs.takeIf { it > 0 } ?: Long.MIN_VALUE
                }
                is CastState.CastPlaybackPlaying -> {
                    adDurationMs = it.adBreaks.map { adBreak -> adBreak.duration }.sum()
                }
                else -> {}
            }
    }

    private fun stopPlaybackOnEvent(it: VideoPlayerState) {
        playbackStoppedUseCase.onPlaybackStopped()
    }

    fun initPlayer() {
        // The scope is created if absent and stays open until disposeSubscriptions closes it on
        // destroy.
        val playerScope = getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope)
        val exoPlayer: SimpleExoPlayer = playerScope.get()
        playerState.player = exoPlayer
        this.exoPlayer = exoPlayer
        playerView?.player = exoPlayer

        // Custom focus handling needs both a playable stream type and the config switch; otherwise
        // the second argument below lets ExoPlayer handle focus.
        val supportsCustomAudioFocus =
            currentMediaItem.metadata?.videoStreamType?.isPlayable() == true &&
                config.service.useCustomAudioFocusHandling
        PlayerLog.debug("Audio focus, useCustomAudioFocusHandling $supportsCustomAudioFocus")
        exoPlayer.setAudioAttributes(audioAttributes, !supportsCustomAudioFocus)

        if (supportsCustomAudioFocus) {
            audioFocusHolder.also {
                // Focus is requested only when the handler does not already hold AUDIOFOCUS_GAIN.
                if (it.focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                    val result = AudioManagerCompat.requestAudioFocus(it.audioManager, it.focusRequest)
                    PlayerLog.debug("Audio focus request result: $result")
                }
            }
        }

        exoPlayer.apply {
            addListener(exoPlayerEventHandler)
            addAnalyticsListener(exoPlayerEventHandler)
            addVideoListener(videoListener)
        }

        settingsHolder.volumeObserver.run {
            // Observes all of Settings.System including descendant URIs, then emits the current
            // volume at once; pause unregisters the observer.
            context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
            emitVolume()
        }
        exoPlayer.addAudioListener(settingsHolder)

        currentMediaItem.metadata?.also {
            // Clears the playlist flag so a later load of the same metadata does not reset saved
            // state again, then republishes the metadata.
            it.extraInformation["PLAYLIST_ITEM_CHANGE"] = false
            stateSubject.subject.onNext(it)
        }

        exoPlayer.also { player ->
            val view = playerView
            debugTextViewHelperProvider.run {
                // The overlay is emptied first, so repeated initPlayer calls leave one invisible
                // debug TextView.
                view?.overlayFrameLayout?.removeAllViews()
                val textView = TextView(context)
                view?.overlayFrameLayout?.addView(textView)
                textView.visibility = View.INVISIBLE
                textViewHelper = DebugTextHelperController.InfoCapturingTextViewHelper(player, textView, playerDebugViewManager)
                disposables.add(playerDebugViewManager.stateSubject.subject.subscribe { onStateChanged(it) })
            }
        }

        // With a cast session connected no local source is prepared and no start seek is made.
        if (!castInteractor.isConnected()) {
            val startPositionMs = currentMediaItem.metadata?.startPositionMs
            val savedState = exoPlayerInstanceState.instanceState
            val player = this.exoPlayer
            if (savedState != null) {
                player?.playWhenReady = savedState.playWhenReady
                // Restoring seeks only when the state was restored and the item's start position
                // is exactly 0; a null start position skips the seek.
                if (exoPlayerInstanceState.wasRestored && startPositionMs == 0L && player != null) {
                    player.seekTo(savedState.currentWindowIndex, savedState.currentPosition)
                }
            }
            val hasDisplayMedia = currentMediaItem.contentUrl != null
            // Without a content URL the player gets no media source and is not prepared.
            if (hasDisplayMedia) {
                val context = get<Context>()
                val contentUri = Uri.parse(currentMediaItem.contentUrl)
                val type = currentMediaItem.mediaType
                val userAgent = currentMediaItem.userAgent ?: ""
                val drmSessionProvider = get<DrmSessionProvider> { parametersOf(currentMediaItem.playerDrm) }
                val source = MediaDataSourceProvider(context, contentUri, type, userAgent, drmSessionProvider)
                    .buildDefaultMediaSource()
                // Stopped is published before the new source is set so state consumers start from
                // a known state.
                exoPlayerEventHandler.stateTracker.updateState(VideoPlayerState.Stopped)
                mediaSession.preinitWithMetadata(this.exoPlayer, currentMediaItem)
                // resetPosition is false, so a position restored by the seek above is kept.
                this.exoPlayer?.setMediaSource(source, false)
                this.exoPlayer?.prepare()
            }

            currentMediaItem.metadata?.let {
                // Only for stream types where isPlayable is false, a positive start position is
                // sent through requestSeek from position 0.
                if (!it.videoStreamType.isPlayable()) {
                    it.startPositionMs.takeIf { positionMs -> positionMs > 0 }?.also { positionMs ->
                        PlayerLog.debug("seekToStartPosition: $positionMs")
                        requestSeek(SeekRequest(0L, it.startPositionMs,
                            SeekInitiator.PLAYER))
                    }
                }
            }
        }
    }

    override fun getPositionMs(forceLocal: Boolean): Long =
            if (castInteractor.isConnected() && !forceLocal &&
                castPlaybackPositionMs != Long.MIN_VALUE) {
                PlayerLog.error("getPlayerPositionInContentTimeMs castPlaybackPosition: $castPlaybackPositionMs")
                castPlaybackPositionMs
            } else {
                // The local stream position is converted to content time by the position mapper; a
                // missing player counts as 0.
                playerTimeConversionUtil.adjustPosition(exoPlayer?.currentPosition ?: 0).also { localPosition ->
                    PlayerLog.error("getPlayerPositionInContentTimeMs exoPlayer position in content time: $localPosition in stream time: ${exoPlayer?.currentPosition}")
                }
            }

    fun requestSeek(seekRequest: SeekRequest) {
        // In MEDIATE mode the request is only published; while casting, its end position is stored
        // at once so getPositionMs reports the target before the next cast update.
        if (seekMediator.routingMode === SeekMediatorMode.MEDIATE) {
            seekMediator.routingEvents.subject.onNext(seekRequest)
            val endMs = seekRequest.endMs
            if (castInteractor.isConnected()) {
                castPlaybackPositionMs = endMs
            }
        } else {
            seekPlayerTo(seekRequest.endMs)
        }
    }

    fun seekPlayerTo(position: Long) {
        // With no player the start of SeekStart is Long.MIN_VALUE.
        val currentPosition = exoPlayer?.currentPosition ?: Long.MIN_VALUE
        exoPlayerEventHandler.stateTracker.updateState(VideoPlayerState.SeekStart(currentPosition, position))
        exoPlayer?.seekTo(position)
    }

    fun setPlayWhenReady(boolean: Boolean) {
        exoPlayer?.playWhenReady = boolean
    }

    /**
     * The flag does not round: on the first call with a position above 1,000 it latches that
     * position as liveOffsetMs and subtracts it then and afterwards. Example: a first position of
     * 1,500 latches 1,500 and returns 0; a later 4,500 returns 3,000.
     */
    fun getLivePositionMs(roundToNearestHundred: Boolean = false): Long {
        var position = exoPlayer?.let {
            var currentPosition = it.currentPosition
            PlayerLog.error("Live current position: ${it.currentPosition}")
            if (!it.currentTimeline.isEmpty) {
                // Subtracting the period's offset in the window gives the position relative to the
                // current period's start.
                currentPosition -= it.currentTimeline.getPeriod(it.currentPeriodIndex, period).positionInWindowMs
            }
            currentPosition
        } ?: 0L
        if (roundToNearestHundred) {
            if (liveOffsetMs == 0L && position > 1000) {
                liveOffsetMs = position
            }

            position -= liveOffsetMs
        }

        PlayerLog.error("Live position: $position")
        return position
    }

    /**
     * Follows the host's lifecycle: stop suspends the player, start lifts that, pause and resume
     * mute and restore the volume, destroy drops the subscriptions and ends the player session, so
     * the next page starts its own.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        // The Toggles instance is handed to the observer before it is registered with the
        // lifecycle.
        exoPlayerLifecycleObserver.lifecycleManager = contextHolder
        lifecycle.addObserver(exoPlayerLifecycleObserver)
        exoPlayerLifecycleObserver.run {
            disposables.addAll(
                startEvents.subject.subscribe { resetSuspended(LifecycleEvent.ON_START) },
                stopEvents.subject.subscribe { onSuspend(LifecycleEvent.ON_STOP) },
                pauseEvents.subject.subscribe { performPause(LifecycleEvent.ON_PAUSE) },
                resumeEvents.subject.subscribe { performResume(LifecycleEvent.ON_RESUME) },
                destroyEvents.subject.subscribe { disposeSubscriptions(LifecycleEvent.ON_DESTROY) }
            )
        }
    }

    private fun resetSuspended(event: LifecycleEvent) {
        isSuspended = false
    }

    /**
     * Releasing first and then setting the flag makes later load calls no-ops until ON_START.
     */
    private fun onSuspend(event: LifecycleEvent) {
        pause()
        isSuspended = true
    }

    private fun disposeSubscriptions(event: LifecycleEvent) {
        disposables.clear()
        // Closing the scope means the next initPlayer creates a new scope and a player from it.
        getKoin().getScopeOrNull("playerSession")?.close()
    }

    private fun performPause(event: LifecycleEvent) {
        PlayerLog.debug("lifecycle: performPause")

        if (config.service.muteSoundWhenPaused) {
            // The volume is saved before muting so performResume can put it back.
            savedVolume = exoPlayer?.volume
            exoPlayer?.volume = 0f
        }
    }

    private fun performResume(event: LifecycleEvent) {
        PlayerLog.debug("lifecycle: performResume")

        if (config.service.muteSoundWhenPaused) {
            // Nothing is restored if no pause has saved a volume.
            savedVolume?.let { exoPlayer?.volume = it }
        }
    }

    companion object {
        /**
         * Errors already marked handled are ignored, so only unhandled VideoError events stop
         * playback.
         */
        fun isUnhandledError(it: VideoPlayerState) = it is VideoPlayerState.VideoError && !it.isHandled
    }
}
