package com.veltavo.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.veltavo.ads.PlayerAdManager
import app.discovery.player.presenter.ClientAdView
import com.veltavo.debugoverlay.PlayerDebugOverlayView
import app.di3.KoinComponentProvider as DiscoveryKoinComponent
import app.di3.KoinHolder
import app.di3.PlayerScopes.playerScope as PlayerSessionQualifier
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.errors.PlayerErrorView
import com.veltavo.errors.PlayerErrorViewHost
import app.video.playnext.PlayNextOverlayEvent
import com.veltavo.platform.connectivity.ConnectivityCallback
import f.a.b0.network.ConnectivityProvider
import f.a.b0.network.NetworkAllowance as StreamOverMobileUseCase
import app.logging.DiscoPlayerLog as PlayerLogger
import com.veltavo.player.R
import com.veltavo.player.api.ads.AdCuePoint
import com.veltavo.player.api.content.VideoItem
import com.veltavo.player.api.core.AnalyticsMetaData
import com.veltavo.player.api.core.ChangeEvent
import com.veltavo.player.api.core.FullscreenControl
import app.media.core.player.api.PlayerCommand as FullscreenMode
import com.veltavo.player.api.core.PlaybackControl
import com.veltavo.player.api.core.PlaybackInitiator
import com.veltavo.player.api.core.PlaybackType
import com.veltavo.player.api.core.PlayerEventsProvider
import com.veltavo.player.api.core.PlayerState
import com.veltavo.player.api.core.PlaylistControl
import app.media.core.player.api.SeekRequest
import com.veltavo.player.api.core.ViewSize
import com.veltavo.player.api.events.ControlsInteractionEvent
import app.video.player.api.completion.VideoCompleteEvent as VideoCompletedEvent
import com.veltavo.player.api.plugins.ContextualPluginFactoryProvider
import com.veltavo.player.api.plugins.PluginFactoryProvider
import com.veltavo.player.api.plugins.SeekHandlerPlugin
import player.plugin.event.PlayerEvent.AdClicked
import player.plugin.event.PlayerEvent as AdEvent
import com.veltavo.player.api.plugins.ads.garvevo.GarveVoPlugin
import com.veltavo.player.api.plugins.ads.click.AdClickPlugin
import com.veltavo.player.api.plugins.ads.click.AdClickPluginContext
import com.veltavo.player.api.plugins.ads.clientside.AdImpl
import com.veltavo.player.api.plugins.ads.clientside.ClientAdPlugin
import com.veltavo.player.api.plugins.ads.clientside.ClientAdPluginHost
import com.veltavo.player.api.resolver.PluginPlayerPositionProvider
import com.veltavo.player.api.resolver.ResolverEvent
import com.veltavo.player.api.session.MediaSessionEvent
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.plugins.DiscoveryPluginDelegate
import com.veltavo.plugins.DiscoveryPluginManager
import app.discovery.player.presenter.PlayerViewContract
import com.veltavo.presenter.PlayerViewPresenter
import com.veltavo.seek.SeekMediator
import com.veltavo.seek.SeekMode
import com.veltavo.tracks.TrackLanguage
import com.veltavo.tvdebug.TvDebugViewEnableActionParser
import io.reactivex.rxkotlin.addTo
import com.veltavo.utils.core.extensions.common.resolveKoin
import com.veltavo.utils.core.extensions.common.runningOnTv
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.koin.core.Koin
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Player view hosting the media player, the client ad view, the error view and the debug overlay.
 */
class DiscoveryPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val resolvedAttrs: ResolvedAttributes = ResolvedAttributesParser.parse(context, attrs),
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
    PlayerViewContract, PlayerErrorViewHost,
    DiscoveryKoinComponent {

    /**
     * All four names refer to the same discoveryPlayer instance. They only group calls by role.
     */
    private val playbackPlayer = playerView.discoveryPlayer
    private val observablePlayer = playerView.discoveryPlayer
    private val fullscreenPlayer = playerView.discoveryPlayer
    private val playlistPlayer = playerView.discoveryPlayer

    private val playerAdManager by inject<PlayerAdManager> { parametersOf(context, this) }
    private val playerViewPresenter by inject<PlayerViewPresenter> { parametersOf(context, this) }
    private val discoveryPluginDelegate by inject<DiscoveryPluginDelegate> { parametersOf(this) }
    /**
     * All four scoped dependencies come from the same "playerSession" scope. It is created on
     * first access and reused after that.
     */
    private val connectivityProvider by getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        .inject<ConnectivityProvider>()
    private val streamOverMobileUseCase by getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        .inject<StreamOverMobileUseCase>()
    private val connectivityCallback by getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        .inject<ConnectivityCallback>()
    private val tvDebugViewEnableActionParser by getKoin().getOrCreateScope("playerSession", PlayerSessionQualifier)
        .inject<TvDebugViewEnableActionParser>()

    private lateinit var playerErrorView: PlayerErrorView
    private var debugOverlayView: PlayerDebugOverlayView

    private val retryObservable: Observable<Unit>
    private val viewListeners = mutableListOf<(View) -> Unit>()

    /**
     * The delegate must be declared before the init block. Property initializers and init blocks
     * run in declaration order, and init reads playerErrorHandler.
     */
    private val playerErrorHandler by inject<PlayerErrorHandler> { parametersOf(this) }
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
        // getRetryObservable.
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
                        if (!parser.keyDownTimes.containsKey(keyCode)) {
                            parser.keyDownTimes[keyCode] = System.currentTimeMillis()
                        }
                    }
                    KeyEvent.ACTION_UP -> {
                        val keyCode = tvEvent.keyCode
                        // Only the head of keySequence is checked, so the list must be non-empty
                        // here; indexing an empty list throws.
                        if (parser.keySequence[0].keyCode == keyCode) {
                            val pressedAt = parser.keyDownTimes[keyCode]
                            // With no recorded ACTION_DOWN the hold counts as 0 seconds, which
                            // fails any step that has a non-zero minimum.
                            val heldSeconds = if (pressedAt == null) {
                                0.0f
                            } else {
                                (System.currentTimeMillis() - pressedAt) / 1000.0f
                            }
                            // A minHoldSeconds of 0 means the step has no hold requirement.
                            // Otherwise the hold must be strictly longer than the minimum: with a
                            // minimum of 3.0, a hold of exactly 3.0 seconds fails and restarts the
                            // sequence.
                            if (parser.keySequence[0].minHoldSeconds != 0.0f &&
                                !(heldSeconds > parser.keySequence[0].minHoldSeconds)
                            ) {
                                // The key was not held long enough: start over
                                parser.keyDownTimes.remove(keyCode)
                                parser.reset()
                            } else {
                                // The matched step is removed. When none remain, the parser is
                                // reset before the listener runs, so the listener sees a fresh
                                // sequence.
                                parser.keySequence.removeAt(0)
                                parser.keyDownTimes.remove(keyCode)
                                if (parser.keySequence.isEmpty()) {
                                    parser.reset()
                                    parser.listener.onSequenceCompleted()
                                }
                            }
                        } else {
                            // Wrong key: start over
                            parser.keyDownTimes.clear()
                            parser.reset()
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
        playerView.discoveryPlayer.playerControls.hideControls()
    }

    override fun handleCenterTap() {
        playerViewPresenter.handleCenterTap()
    }

    fun isPlayerViewInitialized(): Boolean {
        return playerViewPresenter.isInitialized()
    }

    fun getAdViewLayout(): FrameLayout {
        return clientAdView.adViewLayout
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

    override fun getPlayerStateObservable(): Observable<PlayerState> {
        return observablePlayer.playerStateObservable
    }

    fun getSessionStartObservable(): Observable<Unit> {
        return observablePlayer.sessionStartObservable
    }

    fun getAnalyticsMetaDataObservable(): Observable<AnalyticsMetaData>? {
        return observablePlayer.analyticsMetaDataObservable
    }

    fun getSeekRequestObservable(): Observable<SeekRequest>? {
        return observablePlayer.seekRequestObservable
    }

    fun getAudioLanguageObservable(): Observable<TrackLanguage.Audio>? {
        return observablePlayer.audioLanguageObservable
    }

    fun getCaptionLanguageObservable(): Observable<TrackLanguage.Caption>? {
        return observablePlayer.captionLanguageObservable
    }

    fun getMediaSessionObservable(): Observable<MediaSessionEvent>? {
        return observablePlayer.mediaSessionObservable
    }

    fun getCaptionStateChangeObservable(): Observable<ChangeEvent<Boolean>> {
        return observablePlayer.captionEnableStateObservable
    }

    fun getCaptionStateObservable(): Observable<Boolean> {
        return observablePlayer.captionEnabledStateObservable
    }

    fun getAudioLanguageChangeObservable(): Observable<ChangeEvent<TrackLanguage.Audio>>? {
        return observablePlayer.audioLanguageChangeObservable
    }

    fun getCaptionLanguageChangeObservable(): Observable<ChangeEvent<TrackLanguage.Caption>> {
        return observablePlayer.captionLanguageChangeObservable
    }

    fun getResolverObservable(): Observable<ResolverEvent>? {
        return observablePlayer.resolverObservable
    }

    fun getVideoSizeChangedObservable(): Observable<ViewSize>? {
        return observablePlayer.videoSizeChangedObservable
    }

    fun getPlayerSizeChangedObservable(): Observable<ViewSize> {
        return observablePlayer.playerSizeChangedObservable
    }

    fun getVideoAboutToEndObservable(): Observable<Boolean> {
        return observablePlayer.videoAboutToEndObservable
    }

    fun getVolumeChangedObservable(): Observable<Float>? {
        return observablePlayer.volumeChangeObservable
    }

    fun getAdCuePointsObservable(): Observable<List<AdCuePoint>>? {
        return observablePlayer.adCuePointsObservable
    }

    fun getAdEventObservable(): Observable<AdEvent>? {
        return observablePlayer.adEventObservable
    }

    fun getNewPlaylistItemPlaybackObservable(): Observable<VideoItem>? {
        return observablePlayer.newPlaylistItemPlaybackObservable
    }

    fun getOverlayPlayNextEvents(): Observable<PlayNextOverlayEvent> {
        return observablePlayer.overlayPlayNextEvents
    }

    override fun getUpNextClickedObservable(): Observable<VideoItem> = observablePlayer.upNextItemClickedObservable

    fun getVideoCompletedObservable(): Observable<VideoCompletedEvent> = observablePlayer.videoCompleteEvents

    fun getPlayerControlsInteractionObservable(): Observable<ControlsInteractionEvent> =
        observablePlayer.playerControlsViaTouchObservable

    fun getFullscreenButtonClickObservable(): Observable<FullscreenMode>? =
        observablePlayer.playerControls.fullscreenButtonClickObservable

    fun getFullscreenModeObservable(): Observable<FullscreenMode> = observablePlayer.fullscreenModeObservable

    override fun isAutoPlayEnabled(): Boolean = playlistPlayer.discoveryPlaylistPlayer.autoPlayEnabled

    fun setAutoPlayEnabled(enabled: Boolean) {
        playlistPlayer.discoveryPlaylistPlayer.run {
            // Up Next pause always follows autoplay. The getter above reads only autoPlayEnabled.
            autoPlayEnabled = enabled
            upNextPauseEnabled = enabled
        } // Setting Up Next pause enabled to autoPlayEnabled, so both have the same functionality.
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
            clientAdView,
            adClickPluginContext
        )

        // Create one plugin per registered factory; only the first seek handler plugin is kept
        val map = pluginManager.pluginFactoryProvider.map
        // The factories are snapshotted in the map's value iteration order. That order decides
        // which SeekHandlerPlugin counts as the first one.
        val factories = map.values.toList()
        for (factory in factories) {
        }
        pluginManager.plugins = factories.map { factory ->
            val plugin = when (factory) {
                is GarveVoPlugin.Factory -> factory.create(garveVoPlugins.garveVoDelegate)
                is AdClickPlugin.Factory -> factory.create(garveVoPlugins.adClickPluginContext)
                else -> factory.create(null)
            }
            val factoryProvider = pluginManager.pluginFactoryProvider
            // Every plugin receives the same context from the provider, and only when the provider
            // is contextual.
            if (factoryProvider is ContextualPluginFactoryProvider) {
                plugin.setPluginContext(factoryProvider.getPluginContext())
            }
            // A later seek handler plugin is logged and not registered, but it still stays in the
            // plugins list. Only the first one switches the mediator to MEDIATE.
            if (plugin is SeekHandlerPlugin) {
                if (pluginManager.seekHandlerPlugin == null) {
                    pluginManager.seekHandlerPlugin = plugin
                    pluginManager.seekMediator.mode = SeekMode.MEDIATE
                } else {
                    PlayerLogger.error(
                        pluginManager.tag,
                        "Cannot register more than one player seek handler plugins. Only the first one is allowed."
                    )
                }
            }
            plugin
        }

        val adManager = playerAdManager
        // The plugin manager must be set first, because the lookups below go through
        // adManager.discoveryPluginManager.
        adManager.discoveryPluginManager = pluginManager
        // Only the first ClientAdPlugin is used. The ad mode changes to AD_PLAYER only when such a
        // plugin exists.
        val clientAdPlugin = pluginManager.plugins.firstOrNull { it is ClientAdPlugin<*> } as? ClientAdPlugin<*>
        if (clientAdPlugin != null) {
            adManager.clientAdPluginHost.setClientAdPlugin(clientAdPlugin)
            adManager.adMode = PlayerAdManager.AdMode.AD_PLAYER
        }
        // The same ad tech plugin serves both the playlist player and the converter of the
        // position mapper.
        adManager.discoveryPluginManager?.findGarveVoPlugin()?.let { plugin ->
            adManager.playlistPlayer.garveVoPlugin = plugin
            adManager.adPositionMapper.converter = plugin
        }
        // The plugin manager sees each ad event before the ad manager handles it. The subscription
        // is held in adManager.disposables.
        adManager.adEventPublisher.listen().subscribe { adEvent ->
            adManager.discoveryPluginManager?.handleAdStateChange(adEvent)
            adManager.handleAdEvent(adEvent)
        }.addTo(adManager.disposables)
        // Clicks are throttled with throttleFirst: the first tap passes and any tap in the next
        // 1000 ms is dropped. For taps at 0, 400 and 1200 ms, only 0 and 1200 get through. Each
        // click that passes is published as AdClicked onto adEventPublisher, so the subscription
        // above also routes it through handleAdStateChange and handleAdEvent.
        adManager.adOverlayClickEventPublisher
            .listen()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                adManager.adEventPublisher.publish(AdClicked())
                adManager.discoveryPluginManager?.handleAdOverlayClick()
            }.addTo(adManager.disposables)

        connectivityProvider.register(lifecycleOwner.lifecycle, connectivityCallback)

        val errorHandler = playerErrorHandler
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(errorHandler)
        // By Rx rules an error ends this subscription, so resolver events after the first error
        // are not delivered.
        errorHandler.disposables.add(
            errorHandler.discoveryPlayer.resolverObservable.subscribe(
                { resolverEvent -> errorHandler.onResolverEvent(resolverEvent) },
                { throwable -> errorHandler.onResolverError(throwable) }
            )
        )
        // Only error states pass, and they are delivered on the Android main thread.
        errorHandler.disposables.add(
            errorHandler.playerStateProvider.getPlayerStateObservable()
                .filter { playerState -> PlayerErrorHandler.isErrorState(playerState) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { playerState -> errorHandler.onPlayerErrorState(playerState) }
        )

        // Feed dependencies to MediaPlayerView
        playerView.configure(
            lifecycleOwner = lifecycleOwner,
            playerConfig = config
        )
        playerView.discoveryPlayer.discoveryPlaylistPlayer.run {
            // Playback is prepared before the position provider is attached.
            prepareAndPlay(mediaItemList, -1)
            // playerInfo must be non-null here despite its nullable type. A null value throws
            // NullPointerException after playback has already been prepared.
            playerInfo!!.applySettings(resolvedAttrs.positionProviderSettings)
            pluginPlayerPositionProvider = playerInfo
        }

        // The presenter is bound last, once plugins, ads, error handling and playback are in
        // place.
        playerViewPresenter.bind(pluginManager, lifecycleOwner.lifecycle)
    }

    override fun setFullscreenMode(fullscreenMode: FullscreenMode, position: Int) {
        fullscreenPlayer.setFullscreenMode(fullscreenMode, position)
    }

    override fun addToPlaylist(
        videoItem: VideoItem,
        position: Int
    ) {
        playlistPlayer.discoveryPlaylistPlayer.addToPlaylist(videoItem, position)
    }

    override fun playItem(
        videoItem: VideoItem,
        initiator: PlaybackInitiator
    ) {
        playlistPlayer.playItem(videoItem, initiator)
    }

    override fun playAt(
        position: Int,
        initiator: PlaybackInitiator
    ) {
        playlistPlayer.discoveryPlaylistPlayer.playAt(position, initiator)
    }

    override fun prepareAndPlay(
        videoItems: List<VideoItem>,
        position: Int
    ) {
        playlistPlayer.discoveryPlaylistPlayer.prepareAndPlay(videoItems, position)
    }

    /**
     * Fetch list size from the discovery player.
     */
    override fun getPlaylistSize(): Int {
        return playlistPlayer.getPlaylistSize()
    }

    override fun startPlayback(
        initiator: PlaybackInitiator,
        playbackType: PlaybackType
    ) {
        playlistPlayer.discoveryPlaylistPlayer.startPlayback(initiator, playbackType)
    }

    /**
     * Fetch player playlist position from the playlist player.
     */
    override fun getPlaylistPosition(): Int {
        return playlistPlayer.discoveryPlaylistPlayer.playlistPosition
    }

    /**
     * Fetch current video item from the discovery player.
     */
    override fun getCurrentItem(): VideoItem? {
        return playlistPlayer.getCurrentItem()
    }

    override fun getLastLiveEventObservable(): Observable<Boolean> {
        return observablePlayer.isLastLiveEvent
    }

    override fun getPosition(absolute: Boolean): Long {
        return playbackPlayer.playbackController.getPosition(absolute)
    }

    fun getPlaybackProgress(): Long {
        return playbackPlayer.getProgress()
    }

    fun getPlayerState(): PlayerState {
        return playbackPlayer.getState()
    }

    fun getAdImpl(): AdImpl? {
        return clientAdView.adImpl
    }

    override fun setClientAdPlugin(pluginClient: ClientAdPlugin<*>) {
        clientAdView.presenter.attachClientAdPlugin(pluginClient)
    }

    fun setVolume(volume: Float) {
        // This does nothing when the holder has no ExoPlayer instance.
        playbackPlayer.playbackController.exoPlayerHolder.exoPlayer?.setVolume(volume)
    }

    // Ad View methods
    override fun showAdView() {
        // The ad view and the player view are never visible together, and showing either one hides
        // the error view.
        playerView.visibility = View.GONE
        clientAdView.visibility = View.VISIBLE
        playerErrorView.visibility = View.GONE
    }

    override fun showPlayerView() {
        playerView.visibility = View.VISIBLE
        clientAdView.visibility = View.GONE
        playerErrorView.visibility = View.GONE
    }

    fun getRetryObservable(): Observable<Unit> = retryObservable

    // Swaps the player view and the error view depending on whether content retrieval failed.
    override fun updateErrorViewVisibility(contentRetrievalFailed: Boolean) {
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
