/*
 * Turns callbacks from the player plugin framework into Mux analytics events and view data on a
 * PlayerTracker. The tracker exists only after onMetadata builds it, and almost every other
 * callback goes through tracker?., so anything that arrives earlier is dropped. onPlayerState and
 * onSourceLoaded share loadedMedia to decide whether a ContentResolveStart reinitialises the
 * client or only swaps the session, and whether video data is applied again. onPluginEvent
 * subscribes to player streams whose updates come back through onMediaEvent or write view data
 * directly. release and re-registration drop those subscriptions, and ON_DESTROY tears the
 * tracker's session down.
 */
package app.mux.plugin

import android.content.Context
import app.cast.state2.CastState
import app.ads.timeline.observePlayhead as observePlaybackPosition
import app.analytics5.PlayerTracker
import app.mux.VideoType
import app.analytics.config.PlayerConfig
import app.di.koin2.KoinHolder
import app.mux.logging.DebugLogger
import app.mux.model.MuxCoreProperties
import app.mux.model.MuxCustomerViewData
import app.mux.toCustomerVideoData
import f.a.player.item.MediaItem as MediaItem2
import app.media.core.player.api.MediaType
import app.media.core.player.api.PlayerCommand
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import app.media.core.player.api.VideoSize2
import player.plugin.AppMetadata
import player.plugin.LifecycleEvent
import player.plugin.PlayerApi
import player.plugin.EventType2 as PlayerEventType
import player.plugin.Plugin
import player.plugin.PluginEventListener
import player.plugin.event.PlayerEvent as AdEvent
import com.mux.stats.sdk.core.events.playback.SeekedEvent
import com.mux.stats.sdk.core.events.playback.SeekingEvent
import com.mux.stats.sdk.core.events.playback.AdPauseEvent
import com.mux.stats.sdk.core.events.playback.AdPlayEvent
import com.mux.stats.sdk.core.events.playback.AdPlayingEvent
import com.mux.stats.sdk.core.events.playback.RebufferStartEvent
import com.mux.stats.sdk.core.events.playback.RenditionChangeEvent
import io.reactivex.disposables.CompositeDisposable
import org.koin.ext.getFullName
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class MuxPlayerTracker(
    private val context: Context,
    private val muxPluginConfig: PlayerConfig,
    private val muxTrackerFactory: PlayerTracker.Factory = PlayerTracker.Factory()
) : Plugin<PlayerConfig>, PluginEventListener {

    // Media id of the loaded item and whether its video data was already applied
    private var loadedMedia: Pair<String, Boolean>? = null
    /**
     * Stays null until onMetadata runs, and each later onMetadata call replaces it with a new
     * instance.
     */
    var tracker: PlayerTracker? = null
    /**
     * Holds only the subscriptions made in onPluginEvent; onPluginEvent and release clear it.
     */
    private val disposables = CompositeDisposable()

    init {
        DebugLogger.debugEnabled = muxPluginConfig.trackingDisabled
    }

    /**
     * These five event categories are the ones this plugin declares to the framework through
     * getSupportedEvents.
     */
    private val eventTypes = listOf(
        PlayerEventType.PLAYER_STATE,
        PlayerEventType.LIFECYCLE,
        PlayerEventType.VIDEO_METADATA,
        PlayerEventType.AD_STATE,
        PlayerEventType.CAST_STATE
    )

    override fun getSupportedEvents() = eventTypes

    /**
     * Maps each ad lifecycle event to one or more Mux ad events in a fixed order, and does nothing
     * while no tracker exists.
     */
    override fun onAdEvent(event: AdEvent) {
        DebugLogger.logIfEnabled("onAdEvent | ${event::class.getFullName()}")
        tracker?.let { tracker ->
            when (event) {
                is AdEvent.AdStart -> {
                    tracker.dispatchEvent(AdPlayEvent(null))
                    tracker.dispatchEvent(AdPlayingEvent(null))
                }
                is AdEvent.AdComplete -> {
                    tracker.dispatchEvent(com.mux.stats.sdk.core.events.playback.AdEndedEvent(null))
                }
                is AdEvent.AdPause -> {
                    tracker.dispatchEvent(AdPauseEvent(null))
                }
                is AdEvent.AdResume -> {
                    // On resume the end event goes out before the play and playing pair, so that
                    // order is kept.
                    tracker.sendEndEvent()
                    tracker.dispatchEvent(AdPlayEvent(null))
                    tracker.dispatchEvent(AdPlayingEvent(null))
                }
                is AdEvent.AdRollStart -> {
                    // The end event is skipped only while the tracker is in Reset, which
                    // onLifecycle sets on destroy.
                    if (tracker.state != PlayerEvent.Reset) {
                        tracker.sendEndEvent()
                    }
                    tracker.dispatchEvent(com.mux.stats.sdk.core.events.playback.AdBreakStartEvent(null))
                }
                is AdEvent.AdRollEnd -> {
                    // An AdRollEnd that carries data counts as canceled, and the tracker then
                    // finishes playback after the break end is dispatched.
                    val canceled = event.hasData()
                    tracker.dispatchEvent(com.mux.stats.sdk.core.events.playback.AdBreakEndEvent(null))
                    if (canceled) {
                        tracker.finishPlayback()
                    }
                }
                is AdEvent.AdClicked -> {
                }
                else -> {
                }
            }
            // Every ad event is stored here, including clicks and unmatched types, because this
            // assignment is outside the when.
            tracker.playbackState = event
        }
    }

    override fun onPluginEvent(playerApi: PlayerApi) {
        DebugLogger.logIfEnabled("Registering to Player API")
        // Clearing first stops a second registration from stacking duplicate subscriptions.
        disposables.clear()
        // Each position emission goes back through onMediaEvent as VideoPositionUpdated, so it
        // updates playhead and duration and calls sendPlay.
        disposables.add(
            playerApi.observePlaybackPosition(1000L, 250L)
                .subscribe { mediaPosition ->
                    onMediaEvent(
                        PlayerInfoEvent.VideoPositionUpdated(
                            mediaPosition
                        )
                    )
                }
        )

        disposables.add(
            playerApi.observeFormat().subscribe { playerViewSize ->
                tracker?.apply {
                    viewData.playerDims = playerViewSize
                }
            }
        )

        // Only a PlayCommand sets fullScreen to the string "true"; every other session command
        // sets "false".
        disposables.add(
            playerApi.observeSession().subscribe { command: PlayerCommand ->
                if (command is PlayerCommand.PlayCommand) {
                    tracker?.viewData?.fullScreen = "true"
                } else {
                    tracker?.viewData?.fullScreen = "false"
                }
            }
        )
    }

    /**
     * Handles media info events from the framework and from the position subscription, updating
     * view or video data and sending custom data.
     */
    override fun onMediaEvent(videoMetaData: PlayerInfoEvent) {
        when (videoMetaData) {
            is PlayerInfoEvent.VideoRendererFormat -> {
                DebugLogger.logIfEnabled("VideoRendererFormat Video resolution ${videoMetaData.width}x${videoMetaData.height}")
                DebugLogger.logIfEnabled("VideoRendererFormat frameRate: ${videoMetaData.frameRate} bitRate: ${videoMetaData.bitRate}")
                tracker?.apply {
                    viewData.sourceVideoDims = VideoSize2(videoMetaData.width, videoMetaData.height)
                    viewData.videoSourceBitrate = videoMetaData.bitRate
                    // A zero or negative frame rate leaves the previously stored frame rate in
                    // place.
                    if (videoMetaData.frameRate > 0) {
                        viewData.videoSourceFramerate = videoMetaData.frameRate
                    }
                    // The codec goes into a copy of the current video data, and if there is no
                    // video data yet the copy is null.
                    setVideoData(videoData?.copy(muxVideoEncodingVariant = videoMetaData.codec), null)

                    dispatchEvent(RenditionChangeEvent(null))

                    sendPlay()
                }
            }
            is PlayerInfoEvent.VideoFramesDropped -> {
                // Dropped frames are only logged and never reported to the tracker.
                DebugLogger.logIfEnabled("VideoFramesDropped ${videoMetaData.count} ${videoMetaData.elapsedMs}")
            }
            is PlayerInfoEvent.VideoPositionUpdated -> {
                tracker?.apply {
                    viewData.playHeadPositionMillis =
                        videoMetaData.mediaPosition.positionMs
                }
                tracker?.apply {
                    viewData.durationMillis = videoMetaData.mediaPosition.durationMs
                }
                tracker?.sendPlay()
            }
            is PlayerInfoEvent.VideoEndedEvent -> {
                tracker?.run {
                    // Only VIDEO items use their title as the CDN. The check runs before
                    // lowercasing, so a title "ABC" against a stored "abc" still sets "abc" again,
                    // while an empty title or an exact match changes nothing.
                    if (videoMetaData.mediaType == MediaType.VIDEO) {
                        val cdn = videoMetaData.title
                        if (cdn.isNullOrEmpty() || cdn == videoData?.muxVideoCdn) {
                            null
                        } else {
                            cdn
                        }?.let { setVideoData(videoData?.copy(muxVideoCdn = it.lowercase()), null) }
                    }

                    // Custom data is sent for every ended event, whether or not the CDN changed.
                    val customData = buildCustomData(videoMetaData)

                    sendCustomData(customData)
                }
            }
            is PlayerInfoEvent.VideoStartedEvent -> {
                tracker?.run {
                    val customData = buildCustomData(videoMetaData)
                    // The key "qrpen" is added only when elapsedMs is present.
                    videoMetaData.elapsedMs?.let {
                        customData.put("qrpen", it.toString())
                    }
                    sendCustomData(customData)
                }
            }
            is PlayerInfoEvent.NamedValueEvent -> {
                tracker?.run {
                    // Sent as bandwidth metric data with fixed "qcb" and "qty" values; the name
                    // and value keys are added only when they are non-null.
                    val customData = com.mux.stats.sdk.core.model.BandwidthMetricData()
                    customData.put("qcb", "genericLoadCanceled")
                    videoMetaData.name?.let {
                        customData.put("qur", it)
                    }
                    videoMetaData.value?.let {
                        customData.put("qhn", it)
                    }
                    customData.put("qty", "media")
                    sendCustomData(customData)
                }
            }
            is PlayerInfoEvent.InfoEventBuilder -> {
            }
            is PlayerInfoEvent.MediaItemLoaded -> {
            }
        }
    }

    /**
     * The tracker stays enabled only while cast is Connected. Connecting disables it and also
     * clears firstEvent, and every other cast state only disables it.
     */
    override fun onTrack(castState: CastState) {
        tracker?.apply {
            enabled = castState is CastState.Connected
            if (castState is CastState.Connecting) {
                this.firstEvent = false
            }
        }
    }

    /**
     * On ON_DESTROY the collector and session disposables are released and the tracker is reset.
     * Every other lifecycle event is only logged.
     */
    override fun onLifecycle(event: LifecycleEvent) {
        DebugLogger.logIfEnabled("onLifeCycleEvent | ${event.name}")

        if (event == LifecycleEvent.ON_DESTROY) {
            tracker?.run {
                collector?.release()
                sessionStore.value
                    .disposables
                    .clear()
            }
            // Forgetting the media id here means the next ContentResolveStart always counts as new
            // and reinitialises the client, even when no tracker exists.
            loadedMedia = null
        }

        tracker?.apply {
            when (event) {
                LifecycleEvent.ON_DESTROY -> {
                    state = PlayerEvent.Reset
                    playbackState = null
                }
                else -> {
                    DebugLogger.logIfEnabled("handling for $event not specified")
                }
            }
        }
    }

    /**
     * Applies customer video data once per loaded media id. For example, ContentResolveStart for
     * "m1" stores ("m1", false), the first onSourceLoaded for "m1" sets ("m1", true) and applies
     * the data, and a repeat call returns early.
     */
    override fun onSourceLoaded(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        DebugLogger.logIfEnabled("onMediaLoaded ${mediaItem.mediaId}")
        loadedMedia?.let {
            if (it.first == mediaItem.mediaId && it.second) {
                DebugLogger.logIfEnabled("onMediaLoaded |  Media item already updated")
                return
            }
        }
        // The pair is marked as applied before the tracker null check, so a call made while no
        // tracker exists still blocks a later apply for the same id.
        loadedMedia = Pair(mediaItem.mediaId, true)

        val videoType = if (mediaItem.playerDrm.drmEnabled) {
            VideoType.DRM_PROTECTED
        } else {
            VideoType.DRM_FREE
        }

        tracker?.setVideoData(mediaItem.toCustomerVideoData(), videoType)
    }

    override fun onMetadata(appMetadata: AppMetadata) {
        // The viewer id is overwritten only when params is not empty; a missing or non-String
        // entry then becomes "".
        if (appMetadata.params.isNotEmpty()) {
            muxPluginConfig.customerPlayerData.muxViewerUserId =
                appMetadata.params["VIEWER_USER_ID"] as? String ?: ""
        }

        // Each call creates a fresh tracker with its own EventBus and MuxCoreProperties, built
        // from the shared config, which was changed just above.
        tracker = muxTrackerFactory(
            context,
            muxPluginConfig.muxAppConfig,
            muxPluginConfig.customerPlayerData,
            MuxCoreProperties(),
            com.mux.stats.sdk.core.events.EventBus(),
            muxPluginConfig.trackingDisabled,
            KoinHolder.koin
        )
    }

    override fun onPlayerState(videoPlayerState: PlayerEvent) {
        DebugLogger.logIfEnabled("onPlayerEvent | ${videoPlayerState::class.getFullName()}")

        // A new ContentResolveStart for the same media keeps the client and only swaps in a view
        // data object for the new session. A different media id releases the collector, drops all
        // dispatcher listeners and initialises the tracker again.
        if (videoPlayerState is PlayerEvent.ContentResolveStart
        ) {
            val mediaId = videoPlayerState.mediaItem.mediaId
            val sessionId = videoPlayerState.sessionId

            if (loadedMedia?.first == mediaId) {
                tracker?.run {
                    sessionData = MuxCustomerViewData(sessionId)
                    applyMetadata()
                }
                DebugLogger.logIfEnabled("onContentResolutionStart | Same media item detected, not reinitialising client")
            } else {
                DebugLogger.logIfEnabled("onContentResolutionStart | New media item detected, reinitialising client")
                tracker?.run {
                    collector?.release()
                    eventDispatcher.removeAllListeners()
                }

                // The false flag lets the following onSourceLoaded for this id apply its video
                // data.
                loadedMedia = Pair(mediaId, false)
                tracker?.initialize(
                    videoPlayerState.mediaItem.toCustomerVideoData(),
                    MuxCustomerViewData(sessionId)
                )
            }
        }

        // Every state is stored as the current state before dispatch, and as previousState
        // afterwards, so inside the when previousState still holds the earlier state.
        tracker?.run {
            state = videoPlayerState

            when (videoPlayerState) {
                is PlayerEvent.Playing -> {
                    flushPending()
                }
                is PlayerEvent.Prepared -> {
                    finishPlayback()
                }
                is PlayerEvent.Paused -> {
                    sendPlay()
                    // A pause that comes straight after Prepared while playback is inactive marks
                    // an end as pending and reports a rebuffer start.
                    if (previousState == PlayerEvent.Prepared && !isPlaybackActive) {
                        pendingEnd = true
                        dispatchEvent(RebufferStartEvent(null))
                    }
                }
                is PlayerEvent.SeekStart -> {
                    dispatchEvent(SeekingEvent(null))
                }
                is PlayerEvent.Released -> {
                    flushPending()
                    dispatchEvent(SeekedEvent(null))
                }
                is PlayerEvent.Created -> {
                    dispatchEvent(com.mux.stats.sdk.core.events.playback.EndedEvent(null))
                }
                is PlayerEvent.VideoError -> {
                    // Errors are always reported with code 1, and the message falls back to "Video
                    // Player Error" when the exception has none.
                    val errorMessage = videoPlayerState.exception.message ?: "Video Player Error"
                    DebugLogger.logIfEnabled("dispatch InternalErrorEvent 1 $errorMessage")
                    dispatchEvent(com.mux.stats.sdk.core.events.InternalErrorEvent(1, errorMessage))
                    started = true
                }
                is PlayerEvent.Idle -> {
                    sendEndEvent()
                }
                else -> {
                }
            }

            previousState = videoPlayerState
        }
    }

    /**
     * Only the player stream subscriptions are dropped here; the tracker and loadedMedia are kept.
     */
    override fun release() {
        DebugLogger.logIfEnabled("release")
        disposables.clear()
    }

}
