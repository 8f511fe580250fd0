package app.overlay

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.reactivex.rxkotlin.addTo as addToComposite
import app.ads.timeline.findChildByKClass
import app.ads.timeline.isTelevisionUiMode
import app.discovery.player.presenter.PlayerEvent
import app.logging.DiscoPlayerLog
import app.overlay.listener.OverlayRegistry
import app.player.LayoutResources
import app.video.player.PlayerController
import app.player.ViewIds
import app.player.controls.CastOverlay
import app.player.controls.PlayerControlsBinder
import app.player.controls.PlayerControlsView
import player.listener.PlayerListener
import io.reactivex.disposables.CompositeDisposable
import player.ad.discovery.AdPlaybackController
import app.contentrating.ContentRatingOverlayPresenter

/**
 * Shows and hides the player controls and extra overlays, and binds control views to the player.
 * controllerView, backgroundView and extraOverlays are lateinit, so they must be assigned before
 * any visibility or overlay method runs.
 */
class OverlayController(
    private val discoveryPlayer: PlayerController,
    private val handler: Handler,
    private val playerUIButtonListener: PlayerControlsBinder,
    private val nonPlaybackControlsManager: PlayerControlsView,
    private val extraOverlayRegistry: OverlayRegistry,
    private val contentRatingOverlayEventHandler: ContentRatingOverlayPresenter,
    private val pauseAdOverlayEventHandler: AdPlaybackController
) {

    /**
     * Only the *OnEvent methods update this flag. showControls2 and hideControls change the views
     * without touching it, so isControlsShown can disagree with what is on screen.
     */
    private var controlsVisible = false
    private lateinit var extraOverlays: List<View>

    private lateinit var controllerView: View;

    private lateinit var backgroundView: FrameLayout;

    private lateinit var loadingViewLayout: View
    /**
     * Looked up once, on first access. loadingViewLayout must be assigned by then.
     */
    private val loadingView: View? by lazy {
        loadingViewLayout.findViewById(ViewIds.player_loading_view)
    }

    private val disposables = CompositeDisposable()

    fun isControlsHidden(signal: PlayerEvent.Signal): Boolean {
        return !controlsVisible
    }

    fun showControlsOnEvent(signal: PlayerEvent.Signal) {
        controlsVisible = true
        setControlsVisible(true)
    }

    fun isControlsShown(signal: PlayerEvent.Signal): Boolean {
        return controlsVisible
    }

    fun showControls2(signal: PlayerEvent.Signal) {
        setControlsVisible(true)
    }

    fun hideControls(signal: PlayerEvent.Signal) {
        setControlsVisible(false)
    }

    fun onOverlayStateChanged(event: OverlayStateEvent) {
        val index = event.index
        // A negative index is ignored. Any other index must be valid for both
        // OverlayRegistry.overlays and extraOverlays.
        if (index < 0) return

        DiscoPlayerLog.debug("updateOverlayVisibilityAtIndex: index - $index enable - ${event.enable}")
        if (event.enable) {
            OverlayRegistry.current = OverlayRegistry.overlays[event.index]
        } else {
            // Disabling clears current only when the disabled overlay is the current one.
            // Disabling a different overlay leaves current in place.
            if (OverlayRegistry.overlays[event.index] == OverlayRegistry.current) {
                OverlayRegistry.current = null
            }
        }

        // Enabling an overlay shows it and hides all the others
        if (event.enable) {
            // For example, with three overlays and index 1, view 1 becomes VISIBLE while views 0
            // and 2 become GONE.
            extraOverlays.forEachIndexed { i, view ->
                view.visibility = if (index == i) View.VISIBLE else View.GONE
            }
        } else {
            extraOverlays[index].visibility = View.GONE
        }
        // The overlay receives the event data on both enable and disable.
        asOverlay(extraOverlays[index])?.onStateChanged(event.data)
    }

    fun onOverlayDataChanged(event: OverlayDataChangeEvent) {
        val index = event.index
        if (index < 0) return

        DiscoPlayerLog.debug("updateOverlayDataAtIndex: index - $index data - ${event.data}")
        // Changes neither visibility nor the registry's current overlay.
        asOverlay(extraOverlays[index])?.onStateChanged(event.data)
    }

    fun hideControlsOnEvent(signal: PlayerEvent.Signal) {
        controlsVisible = false
        setControlsVisible(false)
    }

    fun hasControlsShown(signal: PlayerEvent.Signal): Boolean {
        return controlsVisible
    }

    fun isPlayerPrepared(discoveryPlayer: PlayerController, signal: PlayerEvent.Signal): Boolean {
        return discoveryPlayer.isPrepared()
    }

    /**
     * Returns the view itself when it is a listener, otherwise a matching child. Returns null for
     * a plain view or a group with no listener.
     */
    fun asOverlay(view: View): PlayerListener? {
        return if (view is PlayerListener) {
            view
        } else if (view is ViewGroup) {
            view.findChildByKClass(PlayerListener::class)
        } else {
            null
        }
    }

    /**
     * Searches depth first, so a group's matching descendants are added before the group itself.
     * Tags are compared with equals, so non-String tags never match.
     */
    fun findViewsByTag(group: ViewGroup, tag: String): List<View> {
        val views = mutableListOf<View>()
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)

            if (child is ViewGroup) {
                views.addAll(findViewsByTag(child, tag))
            }

            if (child.tag == tag) {
                views.add(child)
            }
        }
        return views
    }

    /**
     * The subscriptions made here go into the binders' own disposables, not this controller's.
     */
    fun bindControls(parent: ViewGroup) {
        playerUIButtonListener.also { view ->
            view.parentView = parent
            view.ffandRwdListener.bind(parent)

            val dispatcher = view.controlsDispatcher
            view.playButton.value?.setOnClickListener { PlayerControlsBinder.onPlayClick(dispatcher, it) }
            view.pauseButton.value?.setOnClickListener { PlayerControlsBinder.onPauseClick(dispatcher, it) }
            view.fullscreenToggle.value?.setOnClickListener { PlayerControlsBinder.onFullscreenClick(dispatcher, it) }
            view.captioningToggle.value?.setOnClickListener { PlayerControlsBinder.onCaptioningClick(dispatcher, it) }
            view.backButton.value?.setOnClickListener { PlayerControlsBinder.onBackClick(dispatcher, it) }
            view.audioSettingsButton.value?.setOnClickListener { PlayerControlsBinder.onGotoLiveClick(dispatcher, it) }
            view.gotoLiveButton.value?.setOnClickListener { PlayerControlsBinder.onGotoOnNowClick(dispatcher, it) }
            view.gotoOnNowButton.value?.setOnClickListener { PlayerControlsBinder.onTrackSelectionClick(dispatcher, it) }
            view.trackSelectionButton.value?.setOnClickListener { PlayerControlsBinder.onAudioSettingsClick(dispatcher, it) }

            view.progressBar.value?.addListener(view.scrubListener)
            view.scrubListener.scrubObservable.subscribe { PlayerControlsBinder.onScrubStateChanged(view, it) }
                .addToComposite(view.disposables)
        }

        nonPlaybackControlsManager.also { manager ->
            manager.parent = parent

            val context = parent.context
            val isTelevision = context.isTelevisionUiMode
            // The cast overlay and the cast button are created only outside television UI mode.
            if (!isTelevision) {
                val factory = manager.castOverlayFactory
                val overlay = CastOverlay(parent, factory.player)
                overlay.also { castOverlay ->
                    castOverlay.discoveryPlayer.also { discoveryPlayer ->
                        castOverlay.disposables.addAll(
                            discoveryPlayer.observeIsCasting().subscribe { CastOverlay.onVisibilityChanged(castOverlay, it) },
                            discoveryPlayer.observeDeviceName().subscribe { CastOverlay.onMetadataChanged(castOverlay, it) },
                            discoveryPlayer.observeSessionTerminated().subscribe { CastOverlay.seekOnEvent(castOverlay, it) }
                        )
                    }
                }

                manager.castOverlay = overlay
            }

            val discoveryPlayer = manager.discoveryPlayer
            val trackSelectionViewProvider = manager.trackSelectionViewProvider
            trackSelectionViewProvider.bindViews(parent,
                manager.audioSettingsButton.value,
                manager.captioningToggle.value,
                manager.trackSelectionButton.value)
            discoveryPlayer.trackSelectionHandler.bindSelectionViews()
            discoveryPlayer.trackSelectionHandler.observeEvents()
                .subscribe { PlayerControlsView.onUnitUpdate(discoveryPlayer, it) }
                .addToComposite(manager.disposables)
            val playerStats = discoveryPlayer.playerStats()
            if (playerStats.showPartnerLogo) {
                val partnerLogoLoader = discoveryPlayer.partnerLogoLoader
                partnerLogoLoader.bind(parent)
            }
            if (!isTelevision) {
                discoveryPlayer.fullscreenModeObservable
                    .subscribe { PlayerControlsView.onModeChanged(manager, it) }
                    .addToComposite(manager.disposables)

                // Inflated without a root and then attached to the cast_layout frame, so parent
                // must contain that id.
                val castButtonLayout = LayoutInflater.from(parent.context).inflate(LayoutResources.cast_button_layout, null)
                manager.parent.findViewById<FrameLayout>(ViewIds.cast_layout).addView(castButtonLayout)
                manager.castButton.value?.let { discoveryPlayer.castManager.setCustomCastButton(it) }
            }

            discoveryPlayer.discoveryPlayerPresenter.captionLabels()
                .subscribe { PlayerControlsView.onTitleChanged(manager, it) }
                .addToComposite(manager.disposables)
            discoveryPlayer.discoveryPlayerPresenter.zoneLabels()
                .subscribe { PlayerControlsView.onSubtitleChanged(manager, it) }
                .addToComposite(manager.disposables)
            discoveryPlayer.discoveryPlayerPresenter.infoLabels()
                .subscribe { PlayerControlsView.onSeasonEpisodeChanged(manager, it) }
                .addToComposite(manager.disposables)

            val stateHandler = manager.stateHandler
            // listOfNotNull drops any control that this layout does not provide.
            val hideableViews = listOfNotNull(
                    manager.titleView,
                    manager.subtitleView,
                    manager.seasonEpisodeLabel,
                    manager.captioningToggle.value,
                    manager.partnerLogo.value,
                    manager.controlsDivider.value,
                    manager.bottomBar.value
            )
            // The list is cleared first so that binding again does not add the same views twice.
            stateHandler.hideableViews.also { views -> views.clear(); views.addAll(hideableViews) }
            manager.seekHandler.setViews(manager.visibleControls.value)
            manager.skipHandler.setViews(manager.visibleControlList.value)
        }
    }

    /**
     * The controller and background views always change visibility together.
     */
    private fun setControlsVisible(visible: Boolean) {
        controllerView.visibility = if (visible) View.VISIBLE else View.GONE
        backgroundView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
