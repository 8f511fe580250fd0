package app.analytics5

import app.analytics.config.AppConfig
import app.mux.model.MuxCoreProperties
import app.mux.model.MuxCustomerPlayerData
import app.mux.model.MuxCustomerVideoData
import app.mux.model.MuxCustomerViewData
import app.mux.network.StatsPoster
import app.player.overlay.api.OverlayInfoProvider
import f.a.b0.network.ConnectivityProvider
import app.player.engine.playback.ads.events.AdEvent
import app.player.engine.playback.events.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import f.n.a.a.a.e.l.a0
import f.n.a.a.a.e.l.d0
import f.n.a.a.a.e.l.s_2
import f.n.a.a.a.e.l.t_2
import f.n.a.a.a.e.l.w
import f.n.a.a.a.e.l.x_2
import java.util.Locale
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

class PlayerTracker(
    private val appConfig: AppConfig,
    private var playerData: MuxCustomerPlayerData,
    private val viewData: MuxCoreProperties,
    private val eventDispatcher: f.n.a.a.a.e.c,
    private val debug: Boolean,
    private val koin: Koin,
) : KoinComponent, f.n.a.a.b.c {
    var previousState: PlayerEvent = PlayerEvent.Reset
    var state: PlayerEvent = PlayerEvent.Reset
    /**
     * Null means no ad event has been seen, which counts as no ad playing.
     */
    var playbackState: AdEvent? = null

    override fun b(): Int? = viewData.sourceVideoDims.width

    override fun c(): Int = viewData.playerDims.width

    override fun d(): Int? = viewData.sourceVideoDims.height

    override fun e(): Int = viewData.playerDims.height

    override fun a(): Long? = viewData.durationMillis

    override fun f(): Float? = viewData.videoSourceFramerate

    override fun g(): Int? = viewData.videoSourceBitrate

    override fun h(): String? = viewData.contentMimeType

    override fun getCurrentPosition(): Long = viewData.playHeadPositionMillis

    /**
     * True during an ad, or in any state other than Prepared.
     */
    override fun i(): Boolean = isPlaybackActive || state !is PlayerEvent.Prepared

    override fun getKoin(): Koin = koin

    /**
     * Resolved on first use from the Koin instance passed in, through getKoin.
     */
    private val sessionStore: Lazy<StatsPoster> = inject()
    private val configStore: Lazy<OverlayInfoProvider> = inject()
    private val connectivity: Lazy<ConnectivityProvider> = inject()

    var videoData: MuxCustomerVideoData? = null
    var sessionData: MuxCustomerViewData? = null
    /**
     * Starts true, so while enabled nothing passes dispatchEvent until it is cleared.
     */
    var firstEvent: Boolean = true
    var enabled: Boolean = false
    var pendingEnd: Boolean = false

    var started = false

    var collector: f.n.a.a.b.d? = null

    /**
     * Does nothing until a collector is set. Player metadata is always replaced. Video and session
     * metadata are replaced only when present, so otherwise the collector keeps its earlier
     * values.
     */
    private fun applyMetadata() {
        collector?.let { collector ->
            val playerMetadata: f.n.a.a.a.f.c = playerData.toMap()
            val videoMetadata: f.n.a.a.a.f.d? = videoData?.toMap()
            val sessionMetadata: f.n.a.a.a.f.e? = sessionData?.let { session ->
                f.n.a.a.a.f.e().apply {
                    // A session without an id still yields an empty session map.
                    session.muxViewSessionId?.let { c("xseid", it) }
                }
            }

            val metadataEvent = f.n.a.a.a.e.k.a()
            videoMetadata?.let { videoMetadata ->
                collector.e = videoMetadata
                metadataEvent.b = videoMetadata
            }
            collector.d = playerMetadata
            metadataEvent.d = playerMetadata

            sessionMetadata?.let { sessionMetadata ->
                collector.f_4 = sessionMetadata
                metadataEvent.c = sessionMetadata
            }
            collector.d(metadataEvent)
        }
    }

    fun setVideoData(videoData: MuxCustomerVideoData, action: PlaybackAction?) {
        this.videoData = videoData
        if (action != null) {
            // The action's name becomes the experiment name. It is lowercased with the English
            // locale so the result does not vary with the device locale. Every other field is
            // copied unchanged.
            playerData = playerData.let { old ->
                MuxCustomerPlayerData(
                    muxEnvironmentKey = old.muxEnvironmentKey,
                    muxPropertyKey = old.muxPropertyKey,
                    muxViewerUserId = old.muxViewerUserId,
                    muxPageType = old.muxPageType,
                    muxExperimentName = action.name.lowercase(Locale.ENGLISH),
                    muxSubPropertyId = old.muxSubPropertyId,
                    muxPlayerName = old.muxPlayerName,
                    muxPlayerVersion = old.muxPlayerVersion,
                    muxPlayerInitTime = old.muxPlayerInitTime,
                    muxAdConfigVariant = old.muxAdConfigVariant
                )
            }
        }
        // Runs after the fields are updated, so the collector receives the new experiment name and
        // video data.
        applyMetadata()
    }

    fun sendCustomData(customData: f.n.a.a.a.f.a) {
        val customEvent = a0(null)
        customEvent.d = customData
        dispatchEvent(customEvent)
    }

    fun finishPlayback() {
        started = false
        // While an ad is active nothing is sent, though started has already been cleared.
        if (isPlaybackActive) return
        // Order matters: t_2 is sent only in these states, then any held x_2, then w.
        if ((state is PlayerEvent.Playing) || (state is PlayerEvent.Released) || (state is PlayerEvent.Idle) || (state is PlayerEvent.Prepared)) {
            if (!started) {
                dispatchEvent(t_2(null))
            }
        }
        flushPending()
        dispatchEvent(w(null))
    }

    fun sendPlay() {
        dispatchEvent(d0(null))
    }

    // While enabled, only an s_2 event gets through, and only when firstEvent is cleared; sending it sets firstEvent again.
    fun dispatchEvent(event: f.n.a.a.a.e.a) {
        if (enabled && (firstEvent || event !is s_2))
            return
        eventDispatcher.b(event)
        if (enabled && !firstEvent && event is s_2)
            firstEvent = true
    }

    /**
     * A paused or clicked ad still counts as active. A null or any other ad event does not.
     */
    val isPlaybackActive: Boolean
        get() = when (playbackState) {
            is AdEvent.AdStart, is AdEvent.AdRollStart, is AdEvent.AdPause, is AdEvent.AdResume, is AdEvent.AdClicked -> true
            else -> false
        }

    fun flushPending() {
        // The held x_2 goes out at most once. pendingEnd is cleared even when dispatchEvent drops
        // the event while enabled.
        if (pendingEnd && !isPlaybackActive) {
            dispatchEvent(x_2(null))
            pendingEnd = false
        }
    }

    fun sendEndEvent() {
        // Flushing first keeps x_2 ahead of s_2. During an ad neither is sent.
        flushPending()
        if (!isPlaybackActive) {
            dispatchEvent(s_2(null))
        }
    }

    fun buildCustomData(info: PlayerInfoEvent.InfoEventBuilder): f.n.a.a.a.f.a {
        val customData = f.n.a.a.a.f.a()
        // Request type 1 is media, 4 is manifest; anything else has no type.
        val requestType = info.width?.let {
            when (it) {
                1 -> "media"
                4 -> "manifest"
                else -> null
            }
        }
        val bufferedMs = info.bufferedMs
        // A zero or negative buffer is left out.
        if (bufferedMs != null && bufferedMs > 0L) {
            val currentBufferedMs = info.bufferedMs
            if (currentBufferedMs != null) {
                customData.c("qbyld", currentBufferedMs.toString())
            }
        }
        if (requestType == "media") {
            val startPositionMs = info.startPositionMs
            if (startPositionMs != null) {
                customData.c("qmdstti", startPositionMs.toString())
            }

            // Needs both positions. For example, start 2000 and end 6000 give "4000".
            val mediaDuration = info.startPositionMs?.let { longValue -> info.endPositionMs?.let { it - longValue } }
            if (mediaDuration != null) {
                customData.c("qmddu", mediaDuration.toString())
            }
        }
        val bitRate = info.bitRate
        if (bitRate != 0 || bitRate != 0) {
            val height = info.height
            if (height != null) {
                customData.c("qviwd", height.toString())
            }

            val currentBitRate = info.bitRate
            if (currentBitRate != null) {
                customData.c("qviht", currentBitRate.toString())
            }
        }

        // Set only for media or manifest requests.
        if (requestType != null) {
            customData.c("qty", requestType)
        }

        val title = info.title
        if (title != null) {
            customData.c("qhn", title)
        }
        val totalDurationMs = info.totalDurationMs
        // elapsedMs minus totalDurationMs. For example, 350 and 200 give "150". It is not clamped,
        // so it can be negative.
        val responseDelay =
            if (totalDurationMs != null) {
                val longValue = totalDurationMs
                info.elapsedMs?.let { it - longValue }
            } else {
                null
            }
        if (responseDelay != null) {
            customData.c("qrpst", responseDelay.toString())
        }
        return customData
    }

    companion object
}
