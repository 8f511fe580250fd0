/*
 * Turns ExoPlayer callbacks into RxJava streams for the rest of the app. Player state changes and
 * playback errors go through the nested PlayerStateTracker, which may insert extra events before
 * it emits the mapped state into the shared player-state holder. Load, format and dropped-frame
 * data go to the analytics subject. Control visibility and timeline changes go to their own
 * holders, and track information goes to two BehaviorSubjects. Errors are first passed to the
 * injected recovery use case, and its result replaces the error state before it is tracked.
 * Nothing is emitted until the player, its analytics collector or a control view invokes these
 * listener methods.
 */
package app.player2

import android.media.MediaCodec
import android.view.View
import app.ads.timeline.resolveMediaType
import app.logging.DiscoPlayerLog as PlayerLog
import app.player.BehaviorStateHolder
import app.player.SubjectHolder
import app.player.error.recovery.ErrorRecoveryUseCase
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import media.error.codes.PlayerError
import timber.log.Timber
import java.io.IOException

class PlayerEventBridge constructor(
    playerStateEvent: BehaviorStateHolder<PlayerEvent>,
    analyticsEvent: SubjectHolder<PlayerInfoEvent>,
    controlsVisibilityEvent : BehaviorStateHolder<Boolean> = BehaviorStateHolder(),
    timelineEvent : BehaviorStateHolder<Unit> = BehaviorStateHolder(),
    private val errorRecoveryHandler: ErrorRecoveryUseCase
) :
    Player.EventListener, PlayerControlView.VisibilityListener, AnalyticsListener {
    /**
     * The relays expose the constructor's holders directly. The visibility and timeline holders
     * default to fresh instances when the caller does not pass one in.
     */
    val playerStateRelay = playerStateEvent
    val analyticsRelay = analyticsEvent
    /**
     * Allows listening foe changing controls visibility
     */
    val controlsVisibilityRelay = controlsVisibilityEvent
    /**
     * Allows listening to timeline change events
     */
    val timelineRelay = timelineEvent
    /**
     * The tracker writes into the same holder as playerStateRelay, so every player-state emission
     * from this class arrives on playerStateObservable.
     */
    val stateTracker = PlayerStateTracker(playerStateRelay)

    /**
     * Both subjects start with no value. Late subscribers receive only the most recent groups or
     * selections.
     */
    val trackGroupsSubject: BehaviorSubject<TrackGroupArray> = BehaviorSubject.create()
    val trackSelectionsSubject: BehaviorSubject<TrackSelectionArray> = BehaviorSubject.create()

    private val tag = PlayerEventBridge::class.java.simpleName
    
    
    /**
     * Allows listening to player state changes
     */
    val playerStateObservable: Observable<PlayerEvent> = playerStateRelay.subject
    /**
     * These properties are typed as Observable, so code holding them cannot push values through
     * them.
     */
    val controlsVisibilityObservable: Observable<Boolean> = controlsVisibilityRelay.subject
    val timelineObservable: Observable<Unit> = timelineRelay.subject
    val analyticsObservable: Observable<PlayerInfoEvent> = analyticsRelay.subject
    val trackGroupsChanges: Observable<TrackGroupArray> = trackGroupsSubject
    val trackSelectionsChanges: Observable<TrackSelectionArray> = trackSelectionsSubject

    /** Analytics events subscribers **/

    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
        // The dropped-frame count and the period it covers are forwarded unchanged as one
        // analytics event.
        PlayerLog.log("onDroppedFrames $droppedFrames $elapsedMs")
        analyticsRelay.subject.onNext(
            PlayerInfoEvent.VideoFramesDropped(
                droppedFrames,
                elapsedMs
            )
        )
    }

    override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
        val trackFormat = mediaLoadData.trackFormat
        // Only video and default track types are reported. Audio and text format changes are
        // ignored, and so is a change with a null format.
        if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT) {
            if (trackFormat != null) {
                PlayerLog.log("onDownstreamFormatChanged $trackFormat")
                // For example, a 1920 by 1080 format gives the string "1920x1080". If either
                // dimension is Format.NO_VALUE, the string is empty, and a null codecs string
                // becomes empty too.
                analyticsRelay.subject.onNext(
                    PlayerInfoEvent.VideoRendererFormat(
                        frameRate = trackFormat.frameRate,
                        bitRate = trackFormat.bitrate,
                        resFormat = if ((trackFormat.width != Format.NO_VALUE) && (trackFormat.height != Format.NO_VALUE)) trackFormat.width.toString() + "x" + trackFormat.height else "",
                        width = trackFormat.width,
                        height = trackFormat.height,
                        codec = trackFormat.codecs ?: ""
                    )
                )
            }
        }

    }

    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // The event is filled field by field inside apply. resolveMediaType(this) is called only
        // after every other field is assigned, so it receives the populated event.
        analyticsRelay.subject.onNext(PlayerInfoEvent.VideoEndedEvent().apply {
            title = loadEventInfo.dataSpec.uri.host
            width = mediaLoadData.dataType
            resFormat = mediaLoadData.trackFormat?.containerMimeType
            height = mediaLoadData.trackFormat?.width
            bitRate = mediaLoadData.trackFormat?.height
            startPositionMs = mediaLoadData.mediaStartTimeMs
            endPositionMs = mediaLoadData.mediaEndTimeMs
            elapsedMs = loadEventInfo.elapsedRealtimeMs
            totalDurationMs = loadEventInfo.loadDurationMs
            bufferedMs = loadEventInfo.bytesLoaded
            this.mediaType = resolveMediaType(this)
        })
    }

    /** This method called on loading completed */
    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // This builds the same shape of event as onLoadStarted, but as a VideoStartedEvent, and it
        // also records the URI path as subTitle.
        analyticsRelay.subject.onNext(PlayerInfoEvent.VideoStartedEvent().apply {
            title = loadEventInfo.dataSpec.uri.host
            subTitle = loadEventInfo.uri.path
            resFormat = mediaLoadData.trackFormat?.containerMimeType
            width = mediaLoadData.dataType
            height = mediaLoadData.trackFormat?.width
            bitRate = mediaLoadData.trackFormat?.height
            startPositionMs = mediaLoadData.mediaStartTimeMs
            endPositionMs = mediaLoadData.mediaEndTimeMs
            elapsedMs = loadEventInfo.elapsedRealtimeMs
            totalDurationMs = loadEventInfo.loadDurationMs
            bufferedMs = loadEventInfo.bytesLoaded
            this.mediaType = resolveMediaType(this)
        })
    }

    override fun onLoadCanceled(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // A cancelled load is reported as a pair made of the full data-spec URI string and its
        // host.
        analyticsRelay.subject.onNext(
            PlayerInfoEvent.NamedValueEvent(
                loadEventInfo.dataSpec.uri.toString(),
                loadEventInfo.dataSpec.uri.host
            )
        )
    }

    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Load errors are only logged. Nothing reaches any relay from here.
        Timber.tag(PlayerLog.formatTag(tag)).e(error, "ExoPlayer error")
    }



    /** Exoplayer events subscribers **/
    override fun onPlayerError(error: ExoPlaybackException) {
        PlayerLog.logWithTag(tag, "onPlayerError $error")
        
        // Every error starts as a 90002 VideoError that wraps the exception. If its cause matches
        // none of the branches below, this state is tracked unchanged.
        var errorState = PlayerEvent.VideoError(PlayerError.ErrorType90k.Error90002, error)
        
        // The first branch that matches the cause's type wins. Each branch replaces errorState
        // with whatever applyRecovery returns for the chosen recovery and flag.
        when (errorState.exception.cause) {
            is HttpDataSource.InvalidResponseCodeException -> errorState = errorRecoveryHandler.applyRecovery(
                errorState,
                errorRecoveryHandler.replaceSourceRecovery,
                errorRecoveryHandler.remoteConfigManager.currentConfigs().cpe3049FixEnabled
            )
            is BehindLiveWindowException -> errorState = errorRecoveryHandler.applyRecovery(
                errorState,
                errorRecoveryHandler.behindLiveWindowRecovery,
                shouldRecover = true
            )
            is MediaCodecRenderer.DecoderInitializationException -> errorState = errorRecoveryHandler.applyRecovery(
                errorState,
                errorRecoveryHandler.seekRecovery,
                errorRecoveryHandler.remoteConfigManager.currentConfigs().cpe3470FixEnabled
            )
            is MediaCodec.CodecException -> errorState =
                errorRecoveryHandler.applyRecovery(
                    errorState,
                    if ((errorState.exception.cause?.message
                            ?: errorState.exception.message) == "Error 0xffffffff")
                        errorRecoveryHandler.prepareRetryRecovery else
                        errorRecoveryHandler.prepareRecovery, 
                    if ((errorState.exception.cause?.message
                            ?: errorState.exception.message) == "Error 0xffffffff")
                        errorRecoveryHandler.remoteConfigManager.currentConfigs().cpe3742FixEnabled else 
                        errorRecoveryHandler.remoteConfigManager.currentConfigs().genericCodecExceptionFixEnabled)
            
            is MediaCodecVideoDecoderException -> errorState = errorRecoveryHandler.applyRecovery(errorState, 
                    errorRecoveryHandler.resetRecovery,
                    errorRecoveryHandler.remoteConfigManager.currentConfigs().cpe3744FixEnabled)
        }

        Timber.tag(PlayerLog.formatTag(tag)).i("Player error recovery result: ${errorState.isHandled}")

        // The error, whether recovered or not, goes through the tracker, so it flushes any pending
        // Playing or Released event first.
        stateTracker.updateState(errorState)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        PlayerLog.log("onPlayerStateChanged $playWhenReady $playbackState")
        // The mapping is a fixed table. For example, STATE_READY with playWhenReady true gives
        // Prepared, and with false gives Idle. STATE_IDLE gives null, so no state is emitted for
        // it.
        val newPlayerState = when (playbackState) {
            Player.STATE_IDLE -> null
            Player.STATE_BUFFERING -> PlayerEvent.Paused
            Player.STATE_READY -> {
                if (playWhenReady) PlayerEvent.Prepared else PlayerEvent.Idle
            }
            Player.STATE_ENDED -> PlayerEvent.Created
            else -> PlayerEvent.Reset
        }
        if (newPlayerState != null) {
            stateTracker.updateState(newPlayerState)
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        PlayerLog.log("onTimelineChanged $reason")
        // Only Unit is emitted, whatever the reason. Subscribers that need the timeline must read
        // it from the player themselves.
        timelineRelay.subject.onNext(Unit)
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // Equal track groups are not re-emitted, and the null initial value always counts as
        // different. Selections are emitted on every call, even when they repeat.
        if (trackGroupsSubject.value != trackGroups) {
            trackGroupsSubject.onNext(trackGroups)
        }
        trackSelectionsSubject.onNext(trackSelections)
    }

    override fun onVisibilityChange(visibility: Int) {
        // INVISIBLE and GONE both map to false.
        controlsVisibilityRelay.subject.onNext(visibility == View.VISIBLE)
    }

    /**
     * State tracking class to ensure proper state transitions
     * and handle interrupted states
     */
    class PlayerStateTracker(
        private val playerStateObservable: BehaviorStateHolder<PlayerEvent>
    ) {
        /**
         * Set by Paused and cleared the next time a Prepared, Idle, VideoError or Created state
         * arrives. Several Paused events in a row still produce only one Playing.
         */
        private var pendingPreparing = false
        private var pendingBuffering = false
        /**
         * It becomes true on Prepared and false on ContentResolveStart or Ended. Other states
         * leave it unchanged.
         */
        var hasStartedPlayback = false
            private set

        /**
         * Pending events are emitted before newState, Playing first and then Released. For
         * example, buffering emits Paused and sets pendingPreparing, then ready-with-playWhenReady
         * emits Playing followed by Prepared. Any other state is emitted with no side effects.
         */
        fun updateState(newState: PlayerEvent) {
            // Handle special state transitions
            when {
                // Reset state tracking when playback ends or restarts
                newState is PlayerEvent.ContentResolveStart || newState is PlayerEvent.Ended -> {
                    hasStartedPlayback = false
                }

                // Handle buffering interruptions
                newState is PlayerEvent.Paused -> {
                    pendingPreparing = true
                }
                newState is PlayerEvent.SeekStart -> {
                    pendingBuffering = true
                }

                // Recover from interruptions
                newState is PlayerEvent.Prepared || 
                        newState is PlayerEvent.Idle ||
                        newState is PlayerEvent.VideoError || 
                        newState is PlayerEvent.Created -> {
                    if (newState is PlayerEvent.Prepared) {
                        hasStartedPlayback = true
                    }
                    if (pendingPreparing) {
                        emitState(PlayerEvent.Playing)
                        pendingPreparing = false
                    }
                    if (pendingBuffering) {
                        emitState(PlayerEvent.Released)
                        pendingBuffering = false
                    }
                }
            }

            emitState(newState)
        }

        /**
         * Emissions go straight to the holder's subject on the caller's thread, so the order of
         * updateState calls is the order subscribers see.
         */
        private fun emitState(state: PlayerEvent) {
            playerStateObservable.subject.onNext(state)
            PlayerLog.log("new player state = $state")
        }
    }
}
