package app.ads.adapter

import ad.plugin.obstruction.ObstructionHost
import ad.plugin.obstruction.ObstructionService
import ad.ui.signaling.AdUiSignalingModuleOutputEvent as AdSignal
import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.common.SchedulerProvider
import android.widget.FrameLayout
import app.ad.pause.PlayerErrorEventMapper
import app.ad.pause.StreamEventsCoordinator
import app.cast.state2.CastState
import app.coordinator.PlaybackCoordinator
import app.media.core.player.api.AutoPlayTrigger
import app.media.core.player.api.PlayerInfoEvent
import app.media.core.player.api.VideoStreamType
import app.playback.event.PlaybackEvent
import app.playback.model.MetadataProvider
import app.playback.model.PlaybackResponse
import app.playback.model.PlaybackTrigger
import app.playback.model.SessionMetadata
import app.playback.model.StreamType
import app.playback.model.VideoMetadata
import f.a.player.item.MediaItem as MediaItem2
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.Date
import java.util.UUID
import player.plugin.AppMetadata
import player.plugin.EventType2
import player.plugin.LifecycleEvent
import player.plugin.PlayerApi
import player.plugin.Plugin
import player.plugin.PluginEventListener
import player.plugin.events.ad.AdBreakMapper
import app.media.core.player.api.PlayerEvent as PlayerStateEvent
import player.plugin.event.PlayerEvent as AdEvent

/**
 * The ad plugin of the player. It feeds the player's callbacks into subjects, turns them into the
 * adapter events of each loaded stream, and runs the coordinator built over those events.
 */
class PlaybackAdapter(
    host: ObstructionHost,
    coordinatorProvider: (PlaybackAdapter) -> PlaybackCoordinator,
    val config: LunaPlayerPluginConfig,
    private val playbackResponseParser: (String, MetadataProvider) -> PlaybackResponse
) : Plugin<ObstructionHost>, PluginEventListener {

    /**
     * The view the ads play in, held weakly so the plugin does not keep the screen alive.
     */
    val adContainerRef: WeakReference<FrameLayout> = WeakReference(host.getView())

    /**
     * Pause-ad visibility and interactive-ad failures come from the host's service.
     */
    val coreAdCallbacks: ObstructionService = host.getService()

    val seekReasonMapper = ErrorCategoryMapper()
    val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT

    val playerStateSubject: PublishSubject<PlayerStateEvent> = PublishSubject.create()
    val videoRendererFormatSubject: PublishSubject<PlayerInfoEvent.VideoRendererFormat> = PublishSubject.create()
    val adClickedSubject: PublishSubject<AdEvent.AdClicked> = PublishSubject.create()
    val castConnectedSubject: PublishSubject<Boolean> = PublishSubject.create()
    val exitedSubject: PublishSubject<LifecycleEvent> = PublishSubject.create()

    private val playerApiSubject = BehaviorSubject.create<PlayerApi>()
    private val streamRequestSubject = PublishSubject.create<StreamType>()
    private val requestEvents = PublishSubject.create<PlaybackEvent>()

    /**
     * The session and request events of each loaded source, followed by the player events of its
     * stream once the player API is registered and the metadata is loaded.
     */
    val adapterEvents: Observable<PlaybackEvent> = Observable.merge(
        requestEvents,
        StreamEventsCoordinator(
            streamRequests = streamRequestSubject,
            mediaLoadedMetadata = requestEvents.ofType(PlaybackEvent.LoadedMetadata::class.java),
            registered = playerApiSubject,
            lifecycleExits = exitedSubject,
            playerEvents = playerStateSubject,
            castConnectedEvents = castConnectedSubject,
            buildEventsPerStreamObservable = PluginEventsFunction(this),
            detectPlayerErrorBeforeStartUseCase = PlayerErrorEventMapper(seekReasonMapper)
        ).buildStreamEvents()
    ).share()

    private val coordinator: PlaybackCoordinator = coordinatorProvider(this)

    /**
     * The coordinator's ad signals go to the host as the player's ad events: a break's start and
     * end with its timeline (the ad overlay and its countdown), each ad's start and end with its
     * details.
     */
    private val adSignals = coordinator.outputEvents
        .ofType(AdSignal::class.java)
        .observeOn(schedulerProvider.mainThread2())
        .subscribe { signal ->
            with(AdBreakMapper()) {
                when (signal) {
                    is AdSignal.AdBreakStarted -> AdEvent.AdRollStart(signal.toAdBreakSnapshot())
                    is AdSignal.AdBreakEnded -> AdEvent.AdRollEnd(signal.toAdBreakSnapshot())
                    is AdSignal.AdStarted -> AdEvent.AdStart(signal.toAdSnapshot())
                    is AdSignal.AdEnded -> AdEvent.AdComplete(signal.toAdSnapshot())
                    else -> null
                }
            }?.let(coreAdCallbacks::setHolder)
        }

    private var appMetadata = AppMetadata()

    override fun onPluginEvent(api: PlayerApi) = playerApiSubject.onNext(api)

    override fun onPlayerState(event: PlayerStateEvent) = playerStateSubject.onNext(event)

    override fun onMediaEvent(event: PlayerInfoEvent) {
        if (event is PlayerInfoEvent.VideoRendererFormat) {
            videoRendererFormatSubject.onNext(event)
        }
    }

    override fun onAdEvent(event: AdEvent) {
        if (event is AdEvent.AdClicked) {
            adClickedSubject.onNext(event)
        }
    }

    override fun onTrack(state: CastState) = castConnectedSubject.onNext(state is CastState.Connected)

    override fun onLifecycle(event: LifecycleEvent) {
        if (event == LifecycleEvent.ON_DESTROY) {
            exitedSubject.onNext(event)
        }
    }

    override fun onMetadata(metadata: AppMetadata) {
        appMetadata = metadata
    }

    /**
     * A new source starts a playback: its session, the content and stream requests, then the
     * metadata loaded with the source, with the ad response the resolver put into its plugin data.
     */
    override fun onSourceLoaded(item: MediaItem2, metadata: AppMetadata) {
        appMetadata = metadata
        val streamType = if (item.metadata?.videoStreamType == VideoStreamType.HlsStream) StreamType.LIVE else StreamType.VOD
        val playbackId = UUID.randomUUID().toString()

        requestEvents.onNext(PlaybackEvent.StreamingSessionStarted(sessionMetadata()))
        requestEvents.onNext(PlaybackEvent.ContentMetadataRequested(streamType, item.mediaId, playbackId))
        requestEvents.onNext(PlaybackEvent.StreamRequested(streamType, item.mediaId, playbackId))
        streamRequestSubject.onNext(streamType)
        val loaded = loadedMetadata(item)
        requestEvents.onNext(loaded)
        // the stream's pause ad goes to the host, whose pause-ad overlay shows it when playback pauses
        loaded.adInfo?.pauseAd?.creative?.let { coreAdCallbacks.setHolder(AdEvent.PauseAdDataEvent(it)) }
    }

    /**
     * The session read from the app metadata under the plugin's keys; the session id falls back
     * to the stored one, and a new id is stored when there is none.
     */
    private fun sessionMetadata(): SessionMetadata {
        val params = appMetadata.params
        val keys = config.sessionMetadataKeys
        val storage = config.userSessionIdStorageProvider
        val sessionId = params[keys.sessionIdKey] as? String
            ?: storage.getUserSessionId()
            ?: UUID.randomUUID().toString().also(storage::storeUserSessionId)
        return SessionMetadata(
            sessionId,
            params[keys.advertisingIdKey] as? String,
            params[keys.limitAdTrackingKey] as? Boolean,
            params[keys.userOptOutKey] as? Boolean,
            params[keys.isLoggedInKey] as? Boolean,
            params[keys.collectionIdKey] as? String
        )
    }

    /**
     * The metadata of a source from the playback info the resolver put into its plugin data
     * (SSAI_INFO holds the ad response as JSON, SSAI_PROVIDER its provider).
     */
    private fun loadedMetadata(item: MediaItem2): PlaybackEvent.LoadedMetadata {
        val data = item.pluginData
        val provider = MetadataProvider.values()
            .firstOrNull { it.name.equals(data["SSAI_PROVIDER"] as? String, ignoreCase = true) }
            ?: MetadataProvider.WISTERIA
        val adInfo = (data["SSAI_INFO"] as? String)?.takeIf { it.isNotEmpty() }
            ?.let { playbackResponseParser(it, provider) }
        val videoMetadata = VideoMetadata(
            duration = Duration(data["VIDEO_DURATION_MILLISECS"] as? Long ?: 0L),
            airDate = data["AIR_DATE"] as? Date,
            genres = (data["GENRES"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
            showTitle = null,
            episodeTitle = null,
            networkName = data["CHANNEL_NAME"] as? String,
            startPosition = Instant(item.metadata?.startPositionMs ?: 0L),
            seasonNumber = (data["SEASON_NUMBER"] as? String)?.toIntOrNull(),
            episodeNumber = (data["EPISODE_NUMBER"] as? String)?.toIntOrNull(),
            analyticsId = data["ANALYTICS_ID"] as? String,
            channelAnalyticsId = data["CHANNEL_ANALYTICS_ID"] as? String,
            channelName = data["CHANNEL_NAME"] as? String
        )
        val trigger = when (item.metadata?.playbackType) {
            AutoPlayTrigger.AUTO -> PlaybackTrigger.AUTO
            AutoPlayTrigger.CONTINUOUS -> PlaybackTrigger.CONTINUOUS
            AutoPlayTrigger.END_CARD -> PlaybackTrigger.END_CARD
            else -> PlaybackTrigger.USER_INITIATED
        }
        return PlaybackEvent.LoadedMetadata(videoMetadata, adInfo, provider, trigger)
    }

    override fun getSupportedEvents(): List<EventType2> = listOf(
        EventType2.PLAYER_STATE,
        EventType2.VIDEO_METADATA,
        EventType2.AD_STATE,
        EventType2.LIFECYCLE,
        EventType2.CAST_STATE
    )

    override fun release() {
        adSignals.dispose()
        coordinator.release()
    }
}
