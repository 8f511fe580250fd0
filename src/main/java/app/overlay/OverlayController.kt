/*
 * Drives the player overlay views: it shows and hides the controls on player signals, switches the
 * extra overlays on state events, and wires the control views to the player. The lateinit views
 * must be assigned before any method that touches them, or Kotlin throws on access.
 * onOverlayStateChanged keeps OverlayRegistry.current and the visibility of extraOverlays in step
 * by index, and it forwards event data to the overlay's PlayerListener, as onOverlayDataChanged
 * also does. bindControls sets up the click listeners and Rx subscriptions of the controls binder
 * and the non-playback controls manager.
 */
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
import app.overlay.OverlayState.OverlayDataChangeEvent
import app.overlay.OverlayState.OverlayStateEvent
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

class OverlayController(
    private val discoveryPlayer: PlayerController,
    val handler: Handler,
    private val playerUIButtonListener: PlayerControlsBinder,
    val nonPlaybackControlsManager: PlayerControlsView,
    private val extraOverlayRegistry: OverlayRegistry,
    val contentRatingOverlayEventHandler: ContentRatingOverlayPresenter,
    val pauseAdOverlayEventHandler: AdPlaybackController
) {

    /**
     * Only showControlsOnEvent and hideControlsOnEvent update this flag; showControls2 and
     * hideControls change the views without touching it, so the query methods report what the
     * OnEvent methods last set.
     */
    private var controlsVisible = false
    /**
     * Indexed by the index of OverlayStateEvent and OverlayDataChangeEvent; an index at or past
     * its size throws.
     */
    lateinit var extraOverlays: List<View>

    /**
     * setControlsVisible toggles this view and backgroundView together, so both must be assigned
     * before any show or hide call.
     */
    lateinit var controllerView: View;

    lateinit var backgroundView: FrameLayout;

    lateinit var loadingViewLayout: View
    /**
     * The lookup runs once, on first access, and the result is kept even when it is null;
     * loadingViewLayout must be assigned before then.
     */
    val loadingView: View? by lazy {
        loadingViewLayout.findViewById(ViewIds.player_loading_view)
    }

    /**
     * Disposed by release; once disposed, a CompositeDisposable disposes anything added to it
     * later straight away.
     */
    val disposables = CompositeDisposable()

    /**
     * The signal is not read; the result depends only on controlsVisible.
     */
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

    /**
     * Shows the views but leaves controlsVisible unchanged.
     */
    fun showControls2(signal: PlayerEvent.Signal) {
        setControlsVisible(true)
    }

    fun hideControls(signal: PlayerEvent.Signal) {
        setControlsVisible(false)
    }

    fun onOverlayStateChanged(event: OverlayStateEvent) {
        val index = event.index
        // A negative index ignores the event entirely, with no change to the registry, the views
        // or the overlay data.
        if (index < 0) return

        DiscoPlayerLog.debug("updateOverlayVisibilityAtIndex: index - $index enable - ${event.enable}")
        if (event.enable) {
            // Example: enabling index 2 makes overlays[2] current, sets view 2 to VISIBLE and sets
            // every other view to GONE.
            OverlayRegistry.current = OverlayRegistry.overlays[event.index]
        } else {
            // Disabling clears current only when the disabled overlay is the current one, so
            // disabling a hidden overlay leaves another active overlay in place.
            if (OverlayRegistry.overlays[event.index] == OverlayRegistry.current) {
                OverlayRegistry.current = null
            }
        }

        // Enabling an overlay shows it and hides all the others
        if (event.enable) {
            extraOverlays.forEachIndexed { i, view ->
                view.visibility = if (index == i) View.VISIBLE else View.GONE
            }
        } else {
            // Only this view is hidden; the other overlays keep their visibility.
            extraOverlays[index].visibility = View.GONE
        }
        // The overlay receives the event data, when there is any, on both enable and disable.
        event.data?.let { asOverlay(extraOverlays[index])?.onStateChanged(it) }
    }

    fun onOverlayDataChanged(event: OverlayDataChangeEvent) {
        val index = event.index
        if (index < 0) return

        DiscoPlayerLog.debug("updateOverlayDataAtIndex: index - $index data - ${event.data}")
        // Changes neither visibility nor the registry, and null data does nothing.
        event.data?.let { asOverlay(extraOverlays[index])?.onStateChanged(it) }
    }

    fun hideControlsOnEvent(signal: PlayerEvent.Signal) {
        controlsVisible = false
        setControlsVisible(false)
    }

    fun hasControlsShown(signal: PlayerEvent.Signal): Boolean {
        return controlsVisible
    }

    /**
     * Reads the PlayerController passed in, which shadows the constructor property, and returns
     * its casting state.
     */
    fun isPlayerPrepared(discoveryPlayer: PlayerController, signal: PlayerEvent.Signal): Boolean {
        return discoveryPlayer.isCasting()
    }

    /**
     * A plain View that is not a PlayerListener yields null, so the callers skip it and it gets no
     * state data.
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
     * Depth first: a child's matching descendants are added before the child itself, and the group
     * passed in is never checked. Example: A tagged, holding B tagged, gives [B, A].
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
     * Binds the controls binder first and then the non-playback controls manager, using the same
     * parent for both.
     */
    fun bindControls(parent: ViewGroup) {
        playerUIButtonListener.also { view ->
            view.parent = parent
            view.ffandRwdListener.attach(parent)

            val dispatcher = view.playerControlsDispatcher
            // A null button is skipped, so layouts without a given button still bind.
            view.playButton?.setOnClickListener { PlayerControlsBinder.onPlayClick(dispatcher, it) }
            view.pauseButton?.setOnClickListener { PlayerControlsBinder.onPauseClick(dispatcher, it) }
            view.fullscreenToggle?.setOnClickListener { PlayerControlsBinder.onFullscreenClick(dispatcher, it) }
            view.captioningToggle?.setOnClickListener { PlayerControlsBinder.onCaptioningClick(dispatcher, it) }
            view.backButton?.setOnClickListener { PlayerControlsBinder.onBackClick(dispatcher, it) }
            // The handler names are off by one here; each button gets the handler whose action it
            // needs (audio selection, seek to live twice, track selection).
            view.audioSettingsButton?.setOnClickListener { PlayerControlsBinder.onGotoLiveClick(dispatcher, it) }
            view.gotoLiveButton?.setOnClickListener { PlayerControlsBinder.onGotoOnNowClick(dispatcher, it) }
            view.gotoOnNowButton?.setOnClickListener { PlayerControlsBinder.onTrackSelectionClick(dispatcher, it) }
            view.trackSelectionButton?.setOnClickListener { PlayerControlsBinder.onAudioSettingsClick(dispatcher, it) }

            // The scrub subscription goes into the view's own disposables, which release does not
            // dispose.
            view.progressBar?.addListener(view.onScrubListener)
            view.onScrubListener.scrubActions.subscribe { PlayerControlsBinder.onScrubStateChanged(view, it) }
                .addToComposite(view.disposables)
        }

        nonPlaybackControlsManager.also { manager ->
            manager.parent = parent

            val context = parent.context
            val isTelevision = context.isTelevisionUiMode
            // The cast overlay and its three subscriptions exist only outside television UI mode.
            if (!isTelevision) {
                val factory = manager.castViewEventHandlerFactory
                // Built with the player from the manager's factory, and its subscriptions are kept
                // in the overlay's own disposables.
                val overlay = CastOverlay(parent, factory.discoveryPlayer)
                overlay.also { castOverlay ->
                    castOverlay.discoveryPlayer.also { discoveryPlayer ->
                        castOverlay.disposables.addAll(
                            discoveryPlayer.observeIsCasting().subscribe { castOverlay.onVisibilityChanged(it) },
                            discoveryPlayer.observeDeviceName().subscribe { castOverlay.onMetadataChanged(it) },
                            discoveryPlayer.observeSessionTerminated().subscribe { castOverlay.seekOnEvent(it) }
                        )
                    }
                }

                manager.castOverlay = overlay
            }

            val discoveryPlayer = manager.discoveryPlayer
            val trackSelectionViewProvider = manager.trackSelectionViewProvider
            trackSelectionViewProvider.setViews(parent,
                manager.audioSettingsButton,
                manager.captioningToggle,
                manager.trackSelectionButton)
            // The selection views are handed over through setViews before bindSelectionViews runs,
            // and the unit updates go to the manager's disposables.
            discoveryPlayer.trackSelectionHandler.bindSelectionViews()
            discoveryPlayer.trackSelectionHandler.observeEvents()
                .subscribe { manager.onUnitUpdate(it) }
                .addToComposite(manager.disposables)
            val playerStats = discoveryPlayer.playerAttributes()
            // The partner logo is bound only when the player attributes ask for it.
            if (playerStats.showPartnerLogo) {
                val partnerLogoLoader = discoveryPlayer.partnerLogoLoader
                partnerLogoLoader.bind(parent)
            }
            if (!isTelevision) {
                discoveryPlayer.fullscreenModeObservable
                    .subscribe { manager.onModeChanged(it) }
                    .addToComposite(manager.disposables)

                // Inflated with a null root, so the layout parameters on the inflated root are not
                // applied; the frame's defaults are used when it is added below.
                val castButtonLayout = LayoutInflater.from(parent.context).inflate(LayoutResources.cast_button_layout, null)
                // Looked up on manager.parent, which was set to parent above, and castButton is
                // read only after this layout is added.
                manager.parent.findViewById<FrameLayout>(ViewIds.cast_layout).addView(castButtonLayout)
                manager.castButton?.let { discoveryPlayer.castManager.setCustomCastButton(it) }
            }

            // The presenter's three label streams feed the title, the subtitle and the
            // season-episode label.
            discoveryPlayer.discoveryPlayerPresenter.captionLabels()
                .subscribe { manager.onTitleChanged(it) }
                .addToComposite(manager.disposables)
            discoveryPlayer.discoveryPlayerPresenter.zoneLabels()
                .subscribe { manager.onSubtitleChanged(it) }
                .addToComposite(manager.disposables)
            discoveryPlayer.discoveryPlayerPresenter.infoLabels()
                .subscribe { manager.onSeasonEpisodeChanged(it) }
                .addToComposite(manager.disposables)

            val stateHandler = manager.stateHandler
            // listOfNotNull drops any view the layout lacks.
            val hideableViews = listOfNotNull(
                    manager.titleView,
                    manager.subtitleView,
                    manager.seasonEpisodeLabel,
                    manager.captioningToggle,
                    manager.partnerLogo,
                    manager.controlsDivider,
                    manager.bottomBar
            )
            // Clearing first replaces the list, so a repeated bindControls does not add the views
            // twice.
            stateHandler.hideableViews.also { views -> views.clear(); views.addAll(hideableViews) }
            manager.seekHandler.setViews(manager.visibleControls)
            manager.skipHandler.setViews(manager.visibleControlList)
        }
    }

    /**
     * Disposes the subscriptions made into this controller's disposables.
     */
    fun release() {
        // The disposables of the controls view, the manager and the cast overlay are left as they
        // are.
        disposables.dispose()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden views take no layout space.
     */
    private fun setControlsVisible(visible: Boolean) {
        controllerView.visibility = if (visible) View.VISIBLE else View.GONE
        backgroundView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
