/*
 * Feeds a playback-analytics collector. Customer metadata is pushed straight to the collector as
 * data events. Play, pause, ended, rebuffer-end, request and view-end events pass through
 * dispatchEvent onto the shared event bus, which the collector listens on once initialize has run.
 * Ad playback, held in playbackState, holds back end-of-view events, and the enabled and
 * firstEvent flags gate what reaches the bus. The collector also pulls sizes, position and media
 * details back through the listener getters, which read from viewData.
 */
package app.analytics5

import app.analytics.config.AppConfig
import app.mux.model.MuxCoreProperties
import app.mux.model.MuxCustomerPlayerData
import app.mux.model.MuxCustomerVideoData
import app.mux.model.MuxCustomerViewData
import app.mux.VideoType
import app.mux.network.StatsPoster
import app.player.overlay.api.OverlayInfoProvider
import f.a.b0.network.ConnectivityProvider
import player.plugin.event.PlayerEvent as AdEvent
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import com.mux.stats.sdk.core.events.playback.RequestCompleted
import com.mux.stats.sdk.core.events.playback.PlayEvent
import com.mux.stats.sdk.core.events.playback.EndedEvent
import com.mux.stats.sdk.core.events.playback.PauseEvent
import com.mux.stats.sdk.core.events.playback.ViewEndEvent
import com.mux.stats.sdk.core.events.playback.RebufferEndEvent
import java.util.Locale
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

class PlayerTracker(
    private val appConfig: AppConfig,
    private var playerData: MuxCustomerPlayerData,
    internal val viewData: MuxCoreProperties,
    internal val eventDispatcher: com.mux.stats.sdk.core.events.EventBus,
    private val debug: Boolean,
    private val koin: Koin,
) : KoinComponent, com.mux.stats.sdk.muxstats.IPlayerListener {
    /**
     * Both start at Reset and are written by callers; state decides whether finishPlayback sends a
     * PauseEvent.
     */
    var previousState: PlayerEvent = PlayerEvent.Reset
    var state: PlayerEvent = PlayerEvent.Reset
    /**
     * The latest ad event; null, or any event other than the five listed in isPlaybackActive,
     * counts as no ad playing.
     */
    var playbackState: AdEvent? = null

    /**
     * These getters read live values from viewData, so the collector sees whatever was last
     * written there; the source sizes, duration, framerate, bitrate and MIME type may be null.
     */
    override fun getSourceWidth(): Int? = viewData.sourceVideoDims.width

    override fun getPlayerViewWidth(): Int = viewData.playerDims.width

    override fun getSourceHeight(): Int? = viewData.sourceVideoDims.height

    override fun getPlayerViewHeight(): Int = viewData.playerDims.height

    override fun getSourceDuration(): Long? = viewData.durationMillis

    override fun getSourceAdvertisedFramerate(): Float? = viewData.videoSourceFramerate

    override fun getSourceAdvertisedBitrate(): Int? = viewData.videoSourceBitrate

    override fun getMimeType(): String? = viewData.contentMimeType

    override fun getCurrentPosition(): Long = viewData.playHeadPositionMillis

    override fun isPaused(): Boolean = isPlaybackActive || state !is PlayerEvent.Prepared

    /**
     * The inject() calls below resolve through this, so the injected properties come from the Koin
     * passed into the constructor.
     */
    override fun getKoin(): Koin = koin

    /**
     * Each is looked up lazily on its first .value; sessionStore is first read in initialize, so a
     * StatsPoster must be registered in Koin by then.
     */
    internal val sessionStore: Lazy<StatsPoster> = inject()
    private val configStore: Lazy<OverlayInfoProvider> = inject()
    private val connectivity: Lazy<ConnectivityProvider> = inject()

    var videoData: MuxCustomerVideoData? = null
    var sessionData: MuxCustomerViewData? = null
    /**
     * These two flags drive the gate in dispatchEvent; while enabled is false, firstEvent has no
     * effect and every event passes.
     */
    var firstEvent: Boolean = true
    var enabled: Boolean = false
    /**
     * Marks a RebufferEndEvent as held back; this class only clears it, in flushPending.
     */
    var pendingEnd: Boolean = false

    var started = false

    /**
     * Null until initialize; applyMetadata does nothing while it is null.
     */
    var collector: com.mux.stats.sdk.muxstats.MuxStats? = null

    /**
     * Converts the stored player, video and session data into SDK maps, sets them on the collector
     * and sends them together in one DataEvent.
     */
    internal fun applyMetadata() {
        collector?.let { collector ->
            val playerMetadata: com.mux.stats.sdk.core.model.CustomerPlayerData = playerData.toMap()
            val videoMetadata: com.mux.stats.sdk.core.model.CustomerVideoData? = videoData?.toMap()
            val sessionMetadata: com.mux.stats.sdk.core.model.CustomerViewData? = sessionData?.let { session ->
                com.mux.stats.sdk.core.model.CustomerViewData().apply {
                    // Only the view session id is copied, under the xseid key; a session whose id
                    // is null still yields an empty map, and that map replaces the collector's
                    // view data.
                    session.muxViewSessionId?.let { put("xseid", it) }
                }
            }

            val metadataEvent = com.mux.stats.sdk.core.events.data.DataEvent()
            // Null video or session data leaves the collector's earlier values in place, while
            // player data is always overwritten.
            videoMetadata?.let { videoMetadata ->
                collector.customerVideoData = videoMetadata
                metadataEvent.customerVideoData = videoMetadata
            }
            collector.customerPlayerData = playerMetadata
            metadataEvent.customerPlayerData = playerMetadata

            sessionMetadata?.let { sessionMetadata ->
                collector.customerViewData = sessionMetadata
                metadataEvent.customerViewData = sessionMetadata
            }
            // Goes to the collector directly rather than through dispatchEvent, so the
            // enabled/firstEvent gate does not apply to metadata.
            collector.dispatch(metadataEvent)
        }
    }

    /**
     * A null action keeps the current experiment name; a non-null one replaces it before the
     * metadata is pushed.
     */
    fun setVideoData(videoData: MuxCustomerVideoData?, action: VideoType?) {
        this.videoData = videoData
        if (action != null) {
            // Every field is copied except the experiment name, which becomes the lowercased
            // action name, e.g. an action named X gives "x"; Locale.ENGLISH keeps that casing the
            // same under locales such as Turkish.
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
        // Before initialize this finds no collector and does nothing; the stored values are sent
        // later, by initialize.
        applyMetadata()
    }

    fun sendCustomData(customData: com.mux.stats.sdk.core.model.BandwidthMetricData) {
        // The bandwidth data rides on a RequestCompleted event and passes the same gate as every
        // other event.
        val customEvent = RequestCompleted(null)
        customEvent.bandwidthMetricData = customData
        dispatchEvent(customEvent)
    }

    fun finishPlayback() {
        started = false
        // During an ad it returns before sending anything, so no view end is sent and pendingEnd
        // stays set.
        if (isPlaybackActive) return
        // Order matters: PauseEvent is sent only in these states, then any held RebufferEndEvent, then ViewEndEvent.
        if ((state is PlayerEvent.Playing) || (state is PlayerEvent.Released) || (state is PlayerEvent.Idle) || (state is PlayerEvent.Prepared)) {
            if (!started) {
                dispatchEvent(PauseEvent(null))
            }
        }
        flushPending()
        dispatchEvent(ViewEndEvent(null))
    }

    fun sendPlay() {
        dispatchEvent(PlayEvent(null))
    }

    // While enabled, only an EndedEvent gets through, and only when firstEvent is cleared; sending it sets firstEvent again.
    fun dispatchEvent(event: com.mux.stats.sdk.core.events.IEvent) {
        if (enabled && (firstEvent || event !is EndedEvent))
            return
        eventDispatcher.dispatch(event)
        if (enabled && !firstEvent && event is EndedEvent)
            firstEvent = true
    }

    /**
     * Ad start, roll start, pause, resume and click count as an ad in progress; finishPlayback,
     * flushPending and sendEndEvent send nothing while this is true.
     */
    val isPlaybackActive: Boolean
        get() = when (playbackState) {
            is AdEvent.AdStart, is AdEvent.AdRollStart, is AdEvent.AdPause, is AdEvent.AdResume, is AdEvent.AdClicked -> true
            else -> false
        }

    fun flushPending() {
        // The held RebufferEndEvent goes out at most once. pendingEnd is cleared even when dispatchEvent drops
        // the event while enabled.
        if (pendingEnd && !isPlaybackActive) {
            dispatchEvent(RebufferEndEvent(null))
            pendingEnd = false
        }
    }

    fun sendEndEvent() {
        // Flushing first keeps RebufferEndEvent ahead of EndedEvent. During an ad neither is sent.
        flushPending()
        if (!isPlaybackActive) {
            dispatchEvent(EndedEvent(null))
        }
    }

    /**
     * Each key is added only when its source value is present, so an info whose fields are all
     * null gives an empty map.
     */
    fun buildCustomData(info: PlayerInfoEvent.InfoEventBuilder): com.mux.stats.sdk.core.model.BandwidthMetricData {
        val customData = com.mux.stats.sdk.core.model.BandwidthMetricData()
        // Request type 1 is media, 4 is manifest; anything else has no type.
        val requestType = info.width?.let {
            when (it) {
                1 -> "media"
                4 -> "manifest"
                else -> null
            }
        }
        // Buffered time is written only when it is positive; zero is left out.
        val bufferedMs = info.bufferedMs
        if (bufferedMs != null && bufferedMs > 0L) {
            val currentBufferedMs = info.bufferedMs
            if (currentBufferedMs != null) {
                customData.put("qbyld", currentBufferedMs.toString())
            }
        }
        // Start position and duration are sent only for media requests.
        if (requestType == "media") {
            val startPositionMs = info.startPositionMs
            if (startPositionMs != null) {
                customData.put("qmdstti", startPositionMs.toString())
            }

            // Duration is end minus start, e.g. start 2000 and end 6000 give 4000; if either is
            // missing, the key is omitted.
            val mediaDuration = info.startPositionMs?.let { longValue -> info.endPositionMs?.let { it - longValue } }
            if (mediaDuration != null) {
                customData.put("qmddu", mediaDuration.toString())
            }
        }
        val bitRate = info.bitRate
        if (bitRate != 0 || bitRate != 0) {
            val height = info.height
            if (height != null) {
                customData.put("qviwd", height.toString())
            }

            val currentBitRate = info.bitRate
            if (currentBitRate != null) {
                customData.put("qviht", currentBitRate.toString())
            }
        }

        // Unrecognized request types leave this key unset rather than writing an empty value.
        if (requestType != null) {
            customData.put("qty", requestType)
        }

        val title = info.title
        if (title != null) {
            customData.put("qhn", title)
        }
        val totalDurationMs = info.totalDurationMs
        // Computed as elapsedMs minus totalDurationMs, e.g. 1500 − 1200 = 300; if either is null,
        // the key is omitted.
        val responseDelay =
            if (totalDurationMs != null) {
                val longValue = totalDurationMs
                info.elapsedMs?.let { it - longValue }
            } else {
                null
            }
        if (responseDelay != null) {
            customData.put("qrpst", responseDelay.toString())
        }
        return customData
    }

    /**
     * Starts tracking a new item: a new collector posts this tracker's beacons through the stats
     * poster under the environment key, and gets the player, video and session data at once.
     */
    fun initialize(videoData: MuxCustomerVideoData, sessionData: MuxCustomerViewData) {
        this.videoData = videoData
        this.sessionData = sessionData
        // Reading sessionStore.value here resolves the StatsPoster from Koin for the first time.
        val newCollector = com.mux.stats.sdk.muxstats.MuxStats(this, sessionStore.value, playerData.muxEnvironmentKey)
        collector = newCollector
        // Events sent through dispatchEvent reach this collector only because it is registered on
        // the bus here.
        eventDispatcher.addListener(newCollector)
        // Must follow the collector assignment; called any earlier, it would find collector null
        // and skip.
        applyMetadata()
    }

    /**
     * Builds trackers; the plugin takes it as a parameter so a test can hand in its own.
     */
    class Factory {
        /**
         * Each call builds a fresh tracker with no collector; initialize must still run before its
         * metadata or events reach one.
         */
        operator fun invoke(
            context: android.content.Context,
            appConfig: AppConfig,
            playerData: MuxCustomerPlayerData,
            viewData: MuxCoreProperties,
            eventDispatcher: com.mux.stats.sdk.core.events.EventBus,
            debug: Boolean,
            koin: Koin
        ): PlayerTracker = PlayerTracker(appConfig, playerData, viewData, eventDispatcher, debug, koin)
    }

    companion object
}
