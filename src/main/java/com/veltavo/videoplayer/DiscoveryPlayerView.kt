package com.veltavo.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import f.a.player.PlayerPresenter as PlayerAdManager
import player.ad.ui.PlayerAdView as ClientAdView
import com.veltavo.debugoverlay.PlayerDebugOverlayView
import app.di3.KoinComponentProvider as DiscoveryKoinComponent
import app.di3.KoinHolder
import app.di3.PlayerScopes.playerScope as PlayerSessionQualifier
import com.veltavo.errors.PlayerErrorHandler
import app.player.error.ErrorView as PlayerErrorView
import app.player.error.PlayerStateListener as PlayerErrorViewHost
import app.video.playnext.PlayNextOverlayEvent
import f.a.b0.network.MobileDataCallback as ConnectivityCallback
import f.a.b0.network.ConnectivityProvider
import f.a.b0.network.NetworkAllowance as StreamOverMobileUseCase
import app.logging.DiscoPlayerLog as PlayerLogger
import com.veltavo.player.R
import f.a.player.ad.PlaybackRange as AdCuePoint
import f.a.player.item.MediaItem as VideoItem
import app.media.core.player.api.PlayerInfoEvent as AnalyticsMetaData
import app.media.core.player.api.TrackChange as ChangeEvent
import app.media.core.player.api.CommandListener as FullscreenControl
import app.media.core.player.api.PlayerCommand as FullscreenMode
import app.media.core.player.api.PositionSource as PlaybackControl
import app.media.core.player.api.LegacyStartedBy as PlaybackInitiator
import app.media.core.player.api.AutoPlayTrigger as PlaybackType
import app.media.core.player.api.PlayerObservables as PlayerEventsProvider
import app.media.core.player.api.PlayerEvent as PlayerState
import app.media.core.player.api.PlaylistController as PlaylistControl
import app.media.core.player.api.SeekRequest
import app.media.core.player.api.VideoSize2 as ViewSize
import player.state.PlaybackState as ControlsInteractionEvent
import app.video.player.api.completion.VideoCompleteEvent as VideoCompletedEvent
import player.plugin.MetadataHolder as ContextualPluginFactoryProvider
import player.plugin.PluginRegistry as PluginFactoryProvider
import player.plugin.AppMetadata
import player.plugin.EventType2
import com.veltavo.player.api.plugins.SeekHandlerPlugin
import app.overlay.OverlayState
import ads.ssai.overlay.CastPositionMapper
import app.player.SubjectHolder
import org.koin.core.qualifier.named
import player.plugin.event.PlayerEvent as AdEvent
import app.garvevo.core.plugin.GarveVoPluginFactory
import f.a.player.adclick.AdClickPluginFactory
import com.veltavo.player.api.plugins.ads.click.AdClickPluginContext
import ad.plugin.marker.MarkerPlugin as ClientAdPlugin
import app.discovery.player.presenter.ClientAdView as ClientAdPluginHost
import ad.result.ResultSource as PluginPlayerPositionProvider
import ad.result.Result2 as ResolverEvent
import com.veltavo.player.api.session.MediaSessionEvent
import com.veltavo.playerview.DiscoveryMediaPlayerView
import app.fullscreen.ChildViewAddedListener as PlayerHierarchyChangeListener
import app.fullscreen.AdClickPluginHolder as PluginsBuildParams
import app.fullscreen.PlayerConfig
import playback.core.PlayerPositionSource as DiscoveryPluginDelegate
import playback.core.PluginManager as DiscoveryPluginManager
import app.discovery.player.presenter.PlayerViewContract
import app.fullscreen.DiscoveryMediaPlayerAttributes
import app.fullscreen.PlayerViewCache
import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import com.veltavo.presenter.PlayerViewPresenter
import app.player2.AudioRoutingState as SeekMediator
import app.player2.AudioRoutingMode as SeekMode
import app.cast.track.Track as TrackLanguage
import app.debugoverlay.DebugKeyController as TvDebugViewEnableActionParser
import io.reactivex.rxkotlin.addTo
import app.ads.timeline.getKoinScope as resolveKoin
import app.ads.timeline.getActivityFromContext
import app.ads.timeline.isTelevisionUiMode as runningOnTv
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.koin.core.Koin
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Player view hosting the media player, the client ad view, the error view and the debug overlay.
 */
open class DiscoveryPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val resolvedAttrs: DiscoveryMediaPlayerAttributes = PlayerViewCache.obtainView(context, attrs),
    val playerView: DiscoveryMediaPlayerView = DiscoveryMediaPlayerView(
        context,
        attrs,
        defStyleAttr,
        resolvedAttrs
    ),
    val clientAdView: ClientAdView =
        ClientAdView(
            context,
            attrs,
            defStyleAttr,
            resolvedAttrs
        ),
    private val adClickPluginContext: AdClickPluginContext =
        AdClickPluginContext(context),
    override val koinInstance: Koin = KoinHolder.getOrCreateKoin(context)
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    PlaybackControl,
    PlaylistControl,
    PlayerEventsProvider,
    FullscreenControl,
    ClientAdPluginHost,
    PlayerViewContract by playerView.discoveryPlayer, PlayerErrorViewHost,
    DiscoveryKoinComponent {

    /**
     * All four names refer to the same discoveryPlayer instance. They only group calls by role.
     */
    private val playbackPlayer = playerView.discoveryPlayer
    private val observablePlayer = playerView.discoveryPlayer
    private val fullscreenPlayer = playerView.discoveryPlayer
    private val playlistPlayer = playerView.discoveryPlayer

    internal val playerAdManager by inject<PlayerAdManager> { parametersOf(context, this, playlistPlayer.playlist) }
    private val playerViewPresenter: PlayerViewPresenter by inject<DiscoveryPlayerViewPresenter> {
        parametersOf(context, this, playlistPlayer.playlist, playerAdManager)
    }
    private val discoveryPluginDelegate by inject<DiscoveryPluginDelegate> { parametersOf(playbackPlayer) }
    /**
     * All four scoped dependencies come from the same "playerSession" scope. It is created on
     * first access and reused after that.
     */
    internal val connectivityProvider by getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        .inject<ConnectivityProvider>()
    internal val streamOverMobileUseCase by getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        .inject<StreamOverMobileUseCase>()
    private val connectivityCallback by getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        .inject<ConnectivityCallback>()
    private val tvDebugViewEnableActionParser by getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        .inject<TvDebugViewEnableActionParser>()

    internal lateinit var playerErrorView: PlayerErrorView
    private var debugOverlayView: PlayerDebugOverlayView

    val retryObservable: Observable<Unit>
    val viewListeners = mutableListOf<(View) -> Unit>()

    /**
     * The delegate must be declared before the init block. Property initializers and init blocks
     * run in declaration order, and init reads playerErrorHandler.
     */
    private val playerErrorHandler by inject<PlayerErrorHandler> {
        parametersOf(this, playerErrorView, playbackPlayer, connectivityProvider, streamOverMobileUseCase)
    }
    private val seekMediator by inject<SeekMediator>()

    init {
        PlayerLogger.debug("Creating DiscoveryPlayerView - $this")

        playerErrorView = LayoutInflater.from(context)
            .inflate(R.layout.player_errorview, this, false) as PlayerErrorView

        debugOverlayView = (LayoutInflater.from(context)
            .inflate(R.layout.player_debug_overlay_view, this, false) as PlayerDebugOverlayView)

        playerErrorView.errorHandler = playerErrorHandler
        // The listener is set before the views are added, so it is notified of each of these four
        // children.
        setOnHierarchyChangeListener(PlayerHierarchyChangeListener(this))
        // Later children are drawn above earlier ones, so the debug overlay is on top, then the
        // error view, the ad view and the media player.
        addView(playerView)
        addView(clientAdView)
        addView(playerErrorView)
        addView(debugOverlayView)

        // The error observable is captured once at construction and returned by
        // retryObservable.
        retryObservable = playerErrorHandler.errorObservable
    }

    /**
     * Tracks the debug overlay key sequence on TV, maps the media fast forward and rewind keys to the
     * D-pad right and left keys and consumes the media play and pause keys.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The presenter sees every event, including null, before any other handling.
        playerViewPresenter.onKeyEvent(event)

        if (event != null) {
            // The debug key sequence is tracked only when running on TV.
            val tvEvent = if (context.runningOnTv()) event else null
            if (tvEvent != null) {
                val parser = tvDebugViewEnableActionParser
                when (tvEvent.action) {
                    KeyEvent.ACTION_DOWN -> {
                        // Remember when the key went down, once per press
                        val keyCode = tvEvent.keyCode
                        // Held keys send repeated ACTION_DOWN events; only the first one is
                        // stored, so repeats don't restart the hold timer.
                        if (!parser.lastKeyPressTimes.containsKey(keyCode)) {
                            parser.lastKeyPressTimes[keyCode] = System.currentTimeMillis()
                        }
                    }
                    KeyEvent.ACTION_UP -> {
                        val keyCode = tvEvent.keyCode
                        // Only the head of keyPresses is checked, so the list must be non-empty
                        // here; indexing an empty list throws.
                        if (parser.keyPresses[0].keyCode == keyCode) {
                            val pressedAt = parser.lastKeyPressTimes[keyCode]
                            // With no recorded ACTION_DOWN the hold counts as 0 seconds, which
                            // fails any step that has a non-zero minimum.
                            val heldSeconds = if (pressedAt == null) {
                                0.0f
                            } else {
                                (System.currentTimeMillis() - pressedAt) / 1000.0f
                            }
                            // A duration of 0 means the step has no hold requirement.
                            // Otherwise the hold must be strictly longer than the minimum: with a
                            // minimum of 3.0, a hold of exactly 3.0 seconds fails and restarts the
                            // sequence.
                            if (parser.keyPresses[0].duration != 0.0f &&
                                !(heldSeconds > parser.keyPresses[0].duration)
                            ) {
                                // The key was not held long enough: start over
                                parser.lastKeyPressTimes.remove(keyCode)
                                parser.reloadKeyPresses()
                            } else {
                                // The matched step is removed. When none remain, the patterns
                                // are reloaded before the debug overlay toggles.
                                parser.keyPresses.removeAt(0)
                                parser.lastKeyPressTimes.remove(keyCode)
                                if (parser.keyPresses.isEmpty()) {
                                    parser.reloadKeyPresses()
                                    parser.playerDebugViewManager.toggle()
                                }
                            }
                        } else {
                            // Wrong key: start over
                            parser.lastKeyPressTimes.clear()
                            parser.reloadKeyPresses()
                        }
                    }
                }
            }
        }

        // Sequence tracking never consumes the event, so every key still reaches the mapping
        // below. A null event falls through to super.
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD ->
                dispatchReplacedKeyEvent(event!!, KeyEvent.KEYCODE_DPAD_RIGHT)
            KeyEvent.KEYCODE_MEDIA_REWIND ->
                dispatchReplacedKeyEvent(event!!, KeyEvent.KEYCODE_DPAD_LEFT)
            // These keys return true without calling super, so child views never receive play or
            // pause keys.
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                // Consume the event so that the player doesn't handle it.
                true
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    override fun hideControls() {
        playerView.discoveryPlayer.hideControls()
    }

    fun handleCenterTap() {
        playerViewPresenter.handleCenterTap()
    }

    fun isPlayerViewInitialized(): Boolean {
        return playerViewPresenter.isInitialized()
    }

    fun getAdViewLayout(): FrameLayout? {
        return clientAdView.getAdViewLayout()
    }

    /**
     * Invokes every listener inside [viewListeners] with [playerView].
     */
    fun notifyViewListeners() {
        viewListeners.forEach {
            it(playerView)
        }
    }

    override fun getKoin(): Koin {
        return resolveKoin()
    }

    override val playerStateObservable: Observable<PlayerState>
        get() = observablePlayer.playerStateObservable

    override val autoPlayObservable: Observable<Boolean>
        get() = observablePlayer.autoPlayObservable

    val sessionStartObservable: Observable<Unit>
        get() = observablePlayer.sessionStartedObservable

    val analyticsMetaDataObservable: Observable<AnalyticsMetaData>
        get() = observablePlayer.analyticsObservable

    val seekRequestObservable: Observable<SeekRequest>
        get() = observablePlayer.seekRequests

    val audioLanguageObservable: Observable<TrackLanguage.AudioTrack>
        get() = observablePlayer.audioTrackObservable

    val captionLanguageObservable: Observable<TrackLanguage.CaptionTrack>
        get() = observablePlayer.captionTrackObservable

    val mediaSessionObservable: Observable<MediaSessionEvent>
        get() = observablePlayer.playbackEventsObservable

    val captionStateChangeObservable: Observable<ChangeEvent<Boolean>>
        get() = observablePlayer.captionEnabledChanges

    val captionStateObservable: Observable<Boolean>
        get() = observablePlayer.captionEnabledObservable

    val audioLanguageChangeObservable: Observable<ChangeEvent<TrackLanguage.AudioTrack>>
        get() = observablePlayer.audioTrackChanges

    val captionLanguageChangeObservable: Observable<ChangeEvent<TrackLanguage.CaptionTrack>>
        get() = observablePlayer.captionTrackChanges

    val resolverObservable: Observable<ResolverEvent>
        get() = observablePlayer.resultStream

    val videoSizeChangedObservable: Observable<ViewSize>
        get() = observablePlayer.playerSizeObservable

    val playerSizeChangedObservable: Observable<ViewSize>
        get() = observablePlayer.sessionStartEventsObservable

    val videoAboutToEndObservable: Observable<Boolean>
        get() = observablePlayer.aboutToEndObservable

    val volumeChangedObservable: Observable<Float>
        get() = observablePlayer.volumeChangeObservable

    val adCuePointsObservable: Observable<List<AdCuePoint>>
        get() = observablePlayer.adPlaybackRangesObservable

    val adEventObservable: Observable<AdEvent>
        get() = observablePlayer.adEventHolder.listen()

    val newPlaylistItemPlaybackObservable: Observable<VideoItem>
        get() = observablePlayer.currentItemObservable

    val overlayPlayNextEvents: Observable<PlayNextOverlayEvent>
        get() = observablePlayer.playNextObservable

    override val upNextClickedObservable: Observable<VideoItem>
        get() = observablePlayer.upNextClickedObservable

    val videoCompletedObservable: Observable<VideoCompletedEvent>
        get() = observablePlayer.videoCompleteEvents

    val playerControlsInteractionObservable: Observable<ControlsInteractionEvent>
        get() = observablePlayer.playbackStateObservable

    fun isAutoPlayEnabled(): Boolean = playlistPlayer.playlist.playlistEnabled

    fun setAutoPlayEnabled(enabled: Boolean) {
        playlistPlayer.playlist.run {
            // Up Next auto advance always follows autoplay. The getter above reads only
            // playlistEnabled.
            playlistEnabled = enabled
            autoAdvance = enabled
        } // Setting Up Next auto advance to autoplay, so both have the same functionality.
    }

    fun getFfSpeedFactorObservable(): Observable<Int>? =
        observablePlayer.ffSpeedFactorChangeObservable

    fun getRwdSpeedFactorObservable(): Observable<Int>? =
        observablePlayer.rwdSpeedFactorChangeObservable

    /**
     * Creates the plugins and hands them to the ad manager, binds connectivity and error handling to the
     * lifecycle and passes the media items to the playlist player.
     *
     * @param mediaItemList The list of media items to be added on the player playlist.
     * @param lifecycleOwner Owner of the lifecycle the player components are bound to.
     * @param playerInfo Position provider handed to the playlist player.
     * @param pluginFactoryProvider Provider of the plugin factories.
     * @param config Player configuration.
     */
    fun initializePlayer(
        mediaItemList: List<VideoItem>,
        lifecycleOwner: LifecycleOwner,
        playerInfo: PluginPlayerPositionProvider?,
        pluginFactoryProvider: PluginFactoryProvider,
        config: PlayerConfig
    ) {

        val pluginManager = DiscoveryPluginManager(
            pluginFactoryProvider,
            discoveryPluginDelegate,
            seekMediator
        )
        val garveVoPlugins = PluginsBuildParams(
            playerView.garveVoDelegate,
            this,
            adClickPluginContext
        )

        // Create one plugin per registered factory; only the first seek handler plugin is kept
        val map = pluginFactoryProvider.plugins
        // The factories are snapshotted in the map's value iteration order. That order decides
        // which SeekHandlerPlugin counts as the first one.
        val factories = map.values.toList()
        var seekHandlerPlugin: SeekHandlerPlugin? = null
        pluginManager.plugins = factories.map { factory ->
            val plugin = when (factory) {
                is GarveVoPluginFactory -> factory.create(garveVoPlugins.garveVoPluginContainer)
                is AdClickPluginFactory -> factory.create(garveVoPlugins.adClickPluginContext)
                // The client ad view is the config of the client-side ad plugins (a MarkerHandler).
                else -> factory.create(clientAdView)
            }
            val factoryProvider = pluginFactoryProvider
            // Every plugin receives the same metadata from the provider, and only when the provider
            // holds metadata.
            if (factoryProvider is ContextualPluginFactoryProvider) {
                plugin.onMetadata(factoryProvider.metadata)
            }
            // A later seek handler plugin is logged and not registered, but it still stays in the
            // plugins list. Only the first one switches the mediator to MEDIATE.
            if (plugin is SeekHandlerPlugin) {
                if (seekHandlerPlugin == null) {
                    seekHandlerPlugin = plugin
                    seekMediator.routingMode = SeekMode.MEDIATE
                } else {
                    PlayerLogger.error(
                        pluginManager.javaClass.simpleName,
                        "Cannot register more than one player seek handler plugins. Only the first one is allowed."
                    )
                }
            }
            plugin
        }

        val adManager = playerAdManager
        // The plugin manager must be set first, because the lookups below go through
        // adManager.pluginHost.
        adManager.pluginHost = pluginManager
        // Only the first ClientAdPlugin is used. The ad mode changes to AD_PLAYER only when such a
        // plugin exists.
        val clientAdPlugin = pluginManager.plugins.firstOrNull { it is ClientAdPlugin<*> } as? ClientAdPlugin<*>
        if (clientAdPlugin != null) {
            adManager.view.setClientAdPlugin(clientAdPlugin)
            adManager.mode = PlayerAdManager.PlayerMode.AD_PLAYER
        }
        val sessionScope = getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        // The same ad tech plugin serves both the playlist player and the converter of the
        // position mapper.
        adManager.pluginHost?.findPluginOfType()?.let { plugin ->
            playlistPlayer.playlist.garveVoPlugin = plugin
            sessionScope.get<CastPositionMapper>().castPlayer = plugin
        }
        // The plugins see each ad event before the ad manager handles it (onAdEvent forwards it to
        // them first). The subscription is held in adManager.disposables.
        sessionScope.get<SubjectHolder<AdEvent>>(named<AdEvent>()).listen().subscribe { adEvent ->
            adManager.onAdEvent(adEvent)
        }.addTo(adManager.disposables)
        // Clicks are throttled with throttleFirst: the first tap passes and any tap in the next
        // 1000 ms is dropped. For taps at 0, 400 and 1200 ms, only 0 and 1200 get through. Each
        // click that passes is published as AdClicked onto the ad event subject (onAdBreakStarted),
        // so the subscription above also routes it to the plugins and the ad manager.
        sessionScope.get<SubjectHolder<OverlayState.Hidden>>(named<OverlayState.Hidden>())
            .listen()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { click -> adManager.onAdBreakStarted(click) }
            .addTo(adManager.disposables)

        // The plugins hear of each item the player loads, of the engine's media events, and of its player states.
        analyticsMetaDataObservable.ofType(AnalyticsMetaData.MediaItemLoaded::class.java).subscribe { loaded ->
            pluginManager.notifyPlugins(loaded.mediaItem, (pluginFactoryProvider as? ContextualPluginFactoryProvider)?.metadata ?: AppMetadata())
        }.addTo(adManager.disposables)
        analyticsMetaDataObservable.subscribe { event ->
            pluginManager.plugins.filter { EventType2.VIDEO_METADATA in it.getSupportedEvents() }.forEach { it.onMediaEvent(event) }
        }.addTo(adManager.disposables)
        playerStateObservable.subscribe { state ->
            pluginManager.plugins.filter { EventType2.PLAYER_STATE in it.getSupportedEvents() }.forEach { it.onPlayerState(state) }
        }.addTo(adManager.disposables)

        connectivityProvider.registerNetworkCallback(lifecycleOwner.lifecycle, connectivityCallback)

        val errorHandler = playerErrorHandler
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(errorHandler)
        // By Rx rules an error ends this subscription, so resolver events after the first error
        // are not delivered.
        errorHandler.disposables.add(
            errorHandler.discoveryPlayer.resultStream.subscribe(
                { resolverEvent -> errorHandler.onResolverEvent(resolverEvent) },
                { throwable -> errorHandler.onResolverError(throwable) }
            )
        )
        // Only error states pass, and they are delivered on the Android main thread.
        errorHandler.disposables.add(
            errorHandler.playerStateProvider.playerStateObservable
                .filter { playerState -> PlayerErrorHandler.isErrorState(playerState) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { playerState -> errorHandler.onPlayerErrorState(playerState) }
        )

        // Feed dependencies to MediaPlayerView
        playerView.attachLifecycle(
            lifecycleOwner = lifecycleOwner,
            config = config
        )
        playerView.discoveryPlayer.playlist.run {
            // Playback is prepared before the position provider is attached.
            setPlaylist(mediaItemList, -1)
            // playerInfo must be non-null here despite its nullable type. A null value throws
            // NullPointerException after playback has already been prepared.
            playerInfo!!.setAvailable(resolvedAttrs.v3PlaybackEnabled)
            contentResolveService = playerInfo
        }

        // The presenter is bound last, once plugins, ads, error handling and playback are in
        // place.
        playerViewPresenter.bind(pluginManager, lifecycleOwner.lifecycle)
    }

    override fun onCommandDispatched(command: FullscreenMode, resultCode: Int) {
        fullscreenPlayer.onCommandDispatched(command, resultCode)
    }

    override fun insertItem(
        item: VideoItem,
        index: Int
    ) {
        playlistPlayer.insertItem(item, index)
    }

    override fun playItem(
        mediaItem: VideoItem,
        triggerOfNewItem: PlaybackInitiator
    ) {
        playlistPlayer.playItem(mediaItem, triggerOfNewItem)
    }

    override fun playItemAt(
        index: Int,
        triggerOfNewItem: PlaybackInitiator
    ) {
        playlistPlayer.playItemAt(index, triggerOfNewItem)
    }

    override fun setPlaylist(
        itemList: List<VideoItem>,
        position: Int
    ) {
        playlistPlayer.setPlaylist(itemList, position)
    }

    /**
     * Fetch list size from the discovery player.
     */
    override val playlistSize: Int
        get() = playlistPlayer.playlistSize

    override fun requestPlay(
        triggerOfNewItem: PlaybackInitiator,
        autoPlayTrigger: PlaybackType
    ) {
        playlistPlayer.requestPlay(triggerOfNewItem, autoPlayTrigger)
    }

    /**
     * Fetch player playlist position from the playlist player.
     */
    override val playlistPosition: Int
        get() = playlistPlayer.playlistPosition

    /**
     * Fetch current video item from the discovery player.
     */
    override val currentItem: VideoItem?
        get() = playlistPlayer.currentItem

    override val playlistEnabled: Boolean
        get() = playlistPlayer.playlistEnabled

    fun getLastLiveEventObservable(): Observable<Boolean> {
        return observablePlayer.autoPlayObservable
    }

    override fun getPositionMs2(allowStale: Boolean): Long {
        return playbackPlayer.getPositionMs2(allowStale)
    }

    fun getPlaybackProgress(): Long {
        return playbackPlayer.getPositionMs(false)
    }

    /**
     * The player's latest state; null before the player has reported any.
     */
    fun getPlayerState(): PlayerState? {
        return playbackPlayer.exoPlayerWrapper.eventHandler.playerStateRelay.value
    }

    fun getAdImpl(): ClientAdView? {
        return clientAdView.getAdImpl()
    }

    override fun setClientAdPlugin(adPlugin: ClientAdPlugin<*>) {
        clientAdView.presenter.setClientAdPlugin(adPlugin)
    }

    fun setVolume(volume: Float) {
        // This does nothing when the wrapper has no ExoPlayer instance.
        playbackPlayer.exoPlayerWrapper.exoPlayer?.setVolume(volume)
    }

    // Ad View methods
    override fun showClientAd() {
        // The ad view and the player view are never visible together, and showing either one hides
        // the error view.
        playerView.visibility = View.GONE
        clientAdView.visibility = View.VISIBLE
        playerErrorView.visibility = View.GONE
    }

    override fun hideClientAd() {
        playerView.visibility = View.VISIBLE
        clientAdView.visibility = View.GONE
        playerErrorView.visibility = View.GONE
    }

    // The error view's back button leaves the player the way the host's back key does.
    override fun onReady() {
        context.getActivityFromContext()?.onBackPressed()
    }

    override fun onEnded() {
        // A retry has resumed playback; onBuffering has already set whether the player or the
        // error view shows.
    }

    // Swaps the player view and the error view depending on whether content retrieval failed.
    override fun onBuffering(contentRetrievalFailed: Boolean) {
        // Don't do anything while the ad view is visible
        if (clientAdView.visibility == View.VISIBLE) {
            return
        }

        // The ad view's visibility is never changed here.
        if (contentRetrievalFailed) {
            playerView.visibility = View.GONE
            playerErrorView.visibility = View.VISIBLE
        } else {
            playerView.visibility = View.VISIBLE
            playerErrorView.visibility = View.GONE
        }
    }

    // Private implementation

    private fun dispatchReplacedKeyEvent(event: KeyEvent, replacementKeyCode: Int): Boolean {
        // This constructor carries over only the down time, event time, action and repeat count.
        // Meta state, device and source take the constructor's defaults.
        val keyEventCreator = KeyEvent(
            event.downTime,
            event.eventTime,
            event.action,
            replacementKeyCode,
            event.repeatCount
        )
        // The rewritten event goes to super rather than this.dispatchKeyEvent. That way it does
        // not pass through the presenter or the debug-sequence tracking a second time.
        return super.dispatchKeyEvent(keyEventCreator)
    }

}
