/*
 * Builds the player's stacked overlay layers inside a parent container and keeps the playback
 * controls in step with streams from the video player. Construction removes layers left with the
 * same ids or the extra-overlay tag, inflates and adds the background, cast, controller, loading
 * and extra overlay layers, wires overlay and content-rating subscriptions, then hands view lists
 * to three visibility helpers. A separate CompositeDisposable maps player streams to play, pause,
 * seek, time-bar and live-state updates. Two pending flags, set by ad-related events, stop later
 * events from bringing controls back; release disposes these subscriptions, two helpers'
 * disposables and the coordinator.
 */
package app.player.controls

import app.contentrating.ContentRatingOverlayPresenter
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ads.ssai.overlay.CastPositionMapper
import io.reactivex.rxkotlin.addTo
import app.ads.timeline.getColorOrNull
import app.player.ColorRes
import app.player.DimenResources
import app.player.IntegerResources
import app.player.StringIds
import app.video.player.PlayerController as VideoPlayer
import app.player.ViewIds
import f.a.player.ad.PlaybackRange as AdGroup
import player.plugin.event.PlayerEvent
import app.overlay.OverlayController
import app.overlay.OverlayInfo
import app.overlay.listener.OverlayRegistry
import app.logging.DiscoPlayerLog as PlayerLog
import app.player.controls.visibility.ControllerVisibilityController
import app.player.controls.visibility.OngoingVisibilityController
import app.player.controls.visibility.OverlayVisibilityController
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

/**
 * Child views are looked up by id inside parent, so the inflated layouts must use the ViewIds ids
 * for the lazy lookups below to return views rather than null.
 */
class PlayerControlsController(
    private val parent: ViewGroup,
    private val discoveryPlayer: VideoPlayer,
    private val overlayViewCoordinator: OverlayController,
    private val playerTimeConversionUtil: CastPositionMapper
) {

    /**
     * Receives the overlay root, rewind, fast forward, time bar and live-state views in init;
     * resetOverlays restores whatever it has hidden.
     */
    private val skipOverlayController = OverlayVisibilityController(
        discoveryPlayer = discoveryPlayer
    )
    /**
     * Unlike the skip helper, its view list includes the play and pause buttons but not the
     * overlay root.
     */
    private val contentRatingOverlay = OngoingVisibilityController(
        discoveryPlayer = discoveryPlayer
    )
    /**
     * Its hideable list is rebuilt in init and holds pause but not play.
     */
    private val visibilityController = ControllerVisibilityController(
        discoveryPlayer = discoveryPlayer
    )

    /**
     * Sets all four time bar colors to their live variants; any color that getColorOrNull can't
     * resolve leaves that part's current color in place, and nothing happens when the layout has
     * no time bar.
     */
    private fun applyLiveTimeBarColors() {
        val timeBar = timeBar ?: return
        val context = timeBar.context
        timeBar.context.getColorOrNull(ColorRes.player_timebar_played_color_live)?.let { timeBar.setPlayedColor(it) }
        context.getColorOrNull(ColorRes.player_timebar_buffered_color_live)?.let { timeBar.setBufferedColor(it) }
        context.getColorOrNull(ColorRes.player_timebar_unplayed_color_live)?.let { timeBar.setUnplayedColor(it) }
        context.getColorOrNull(ColorRes.player_timebar_scrubber_color_live)?.let { timeBar.setScrubberColor(it) }
    }

    /**
     * Each show*State helper first hides every view in controlViews, so only the views it turns on
     * afterwards stay visible; here that is just the live label.
     */
    private fun showLiveLabelState() {
        controlViews.forEach { it.visibility = View.GONE }
        liveLabel?.isVisible = true

    }

    /**
     * The one live state that shows two text views, duration and position, at once.
     */
    private fun showLiveUiState() {
        controlViews.forEach { it.visibility = View.GONE }
        durationView?.isVisible = true
        positionView?.isVisible = true
       
    }

    private fun showOnNowState() {
        controlViews.forEach { it.visibility = View.GONE }
        onNowLabel?.visibility = View.VISIBLE
    }

    /**
     * The live position text always shows, while the go-to-live button shows only if
     * setGoToLiveVisibility's condition holds.
     */
    private fun showGoToLiveState() {
        controlViews.forEach { it.visibility = View.GONE }
        livePositionView?.isVisible = true
        setGoToLiveVisibility(goToLiveButton)
    }

    /**
     * Same as showGoToLiveState, but with the go-to-on-now button.
     */
    private fun showGoToOnNowState() {
        controlViews.forEach { it.visibility = View.GONE }
        livePositionView?.isVisible = true
        setGoToLiveVisibility(goToOnNowButton)
    }

    /**
     * Each view is looked up on first access and cached, so reads must come after init adds the
     * layers; a lookup that finds nothing stays null for the lifetime of this object.
     */
    val playButton: View? by lazy { findOverlayView(ViewIds.player_play) }
    val pauseButton: View? by lazy { findOverlayView(ViewIds.player_pause) }
    val rewindButton: View? by lazy { findOverlayView(ViewIds.player_rwd) }
    val fastForwardButton: View? by lazy { findOverlayView(ViewIds.player_ffwd) }

    val durationView by lazy { findOverlayView(ViewIds.player_duration) as TextView? }
    val positionView by lazy { findOverlayView(ViewIds.player_position) as TextView? }
    val livePositionView by lazy { findOverlayView(ViewIds.player_position_live) as TextView? }
    private val liveLabel by lazy { findOverlayView(ViewIds.player_live_label) }
    private val onNowLabel by lazy { findOverlayView(ViewIds.player_onnow_label) }
    private val goToLiveButton by lazy { findOverlayView(ViewIds.player_goto_live) }
    private val goToOnNowButton by lazy { findOverlayView(ViewIds.player_goto_onnow) }

    /**
     * The cast is to a nullable type, so a missing view yields null, but a view with this id of
     * another class throws ClassCastException.
     */
    val timeBar by lazy { findOverlayView(ViewIds.player_progress_bar) as AdAwareTimeBar? }

    val fastForwardSpeedView by lazy { findOverlayView(ViewIds.player_ffwd_speed) as TextView? }
    val rewindSpeedView by lazy { findOverlayView(ViewIds.player_rwd_speed) as TextView? }

    /**
     * Taken from the coordinator rather than looked up in parent; updatePlaybackUi shows it during
     * ads and starts or stops its drawable when that drawable is Animatable.
     */
    val overlayRoot: View? by lazy { overlayViewCoordinator.loadingView }

    /**
     * Integer resource used as the threshold below which the speed labels are hidden.
     */
    private val fasterSkipSpeed by lazy {
        parent.resources.getInteger(DimenResources.faster_skip_speed_1)
    }

    /**
     * Holds only the views the layout provides; the show*State helpers clear this list, and init
     * appends it to each helper's view list.
     */
    val controlViews: List<View> by lazy {
        listOfNotNull(
            durationView,
            positionView,
            livePositionView,
            liveLabel,
            onNowLabel,
            goToLiveButton,
            goToOnNowButton
        )
    }

    private fun setLivePositionText(durationText: String) {
        livePositionView?.text = durationText
    }
    private fun setPositionText(durationText: String) {
        positionView?.text = durationText
    }

    private fun setDurationText(durationText: String) {
        durationView?.text = durationText
    }

    /**
     * Example: with a threshold of 2, speed 1 hides the label, while speed 2 shows it with the
     * speed formatted into the resource string.
     */
    private fun updateFastForwardSpeed(speed: Int) {
        when {
            speed < fasterSkipSpeed -> {
                fastForwardSpeedView?.visibility = View.GONE
            }

            else -> {
                fastForwardSpeedView?.visibility = View.VISIBLE
                fastForwardSpeedView?.text = fastForwardSpeedView?.context?.getString(
                    StringIds.player_rewind_speed_formatter, speed
                )
            }
        }
    }

    /**
     * Same threshold rule as updateFastForwardSpeed, applied to the rewind label.
     */
    private fun updateRewindSpeed(speed: Int) {
        when {
            speed < fasterSkipSpeed -> {
                rewindSpeedView?.visibility = View.GONE
            }

            else -> {
                rewindSpeedView?.visibility = View.VISIBLE
                rewindSpeedView?.text = rewindSpeedView?.context?.getString(
                    StringIds.player_rewind_speed_formatter, speed
                )
            }
        }
    }

    private fun setTimeBarDuration(durationMs: Long) {
        timeBar?.setDuration(durationMs)
    }

    private fun setTimeBarPosition(positionMs: Long) {
        timeBar?.setPosition(positionMs)
    }

    private fun setTimeBarBufferedPosition(bufferedPositionMs: Long) {
        timeBar?.setBufferedPosition(bufferedPositionMs)
    }

    /**
     * findViewById searches the whole parent tree, so if the stacked layers reuse an id, the first
     * match found is returned.
     */
    private fun findOverlayView(id: Int): View? {
        return parent.findViewById(id)
    }

    fun hidePlayPauseButtons() {
        playButton?.visibility = View.GONE
        pauseButton?.visibility = View.GONE
    }

    /**
     * Disabling and unfocusing the time bar along with hiding the seek buttons keeps both touch
     * scrubbing and key focus off it.
     */
    fun hidePlaybackControls() {
        rewindButton?.visibility = View.GONE
        fastForwardButton?.visibility = View.GONE
        timeBar?.isEnabled = false
        timeBar?.isFocusable = false
    }

    /**
     * Sums the length of every range, for example 0–30000 and 600000–615000 give 45000 ms, and
     * stores it in the mapper's cachedPosition; an empty list stores 0 and clears all markers.
     */
    private fun onAdGroupsChanged(groups: List<AdGroup>) {
        val totalAdsDuration = groups.map { it.endMs - it.startMs }.sum()
        playerTimeConversionUtil.cachedPosition = totalAdsDuration
        PlayerLog.debug("totalAdsDuration: $totalAdsDuration")

        timeBar?.let { timeBar ->
            val context = timeBar.context

            context.getColorOrNull(ColorRes.player_timebar_ad_marker_color)?.let {
                timeBar.setAdMarkerColor(it)
            }

        }

        // One marker goes at each range start, and a fresh all-false array marks none as played;
        // the count passed equals the number of ranges.
        val adGroupTimesMs = groups.map { it.startMs }.toLongArray()
        val playedAdGroups = BooleanArray(adGroupTimesMs.size)
        timeBar?.setAdGroupTimesMs(
            adGroupTimesMs,
            playedAdGroups,
            adGroupTimesMs.size
        )
    }

    /**
     * Both flags are only ever set to true here, so once an ad-related event sets them they hold
     * for this controller's lifetime. controlsHiddenPending blocks showPauseButton and
     * showPlayButton, and both flags make jump events hide controls again.
     */
    private var controlsHiddenPending = false
    private var playButtonsHiddenPending = false

    /**
     * Restores views hidden by the skip, seek-handler, skip-handler and content-rating helpers,
     * each only when it has hidden something, and hides every extra overlay; press events call it
     * before clearing ad markers.
     */
    fun resetOverlays() {
        if (skipOverlayController.hiddenViews.isNotEmpty()) {
            skipOverlayController.restoreViews()
        }

        overlayViewCoordinator.extraOverlays.forEach {
            it.visibility = View.GONE
        }

        val overlayControls = overlayViewCoordinator.nonPlaybackControlsManager
        if (overlayControls.seekHandler.hiddenViews.isNotEmpty()) {
            overlayControls.seekHandler.restoreViews()
        }

        if (overlayControls.skipHandler.hiddenViews.isNotEmpty()) {
            overlayControls.skipHandler.restoreViews()
        }

        if (contentRatingOverlay.hiddenViews.isNotEmpty()) {
            contentRatingOverlay.restoreViews()
        }
    }

    /**
     * Shows the button when the player attributes force it or the boolean resource fallback is
     * true, and hides it otherwise; a null button is ignored.
     */
    fun setGoToLiveVisibility(button: View?) {
        button?.let {
            it.isVisible = discoveryPlayer.playerAttributes().alwaysShowGoToLive ||
                    it.resources.getBoolean(IntegerResources.show_go_to_live_fallback)
        }
    }

    /**
     * During an ad the overlay root shows with its animation running and both play and pause are
     * hidden; otherwise the animation stops and either pause (while playing) or play shows.
     */
    fun updatePlaybackUi(isAdPlaying: Boolean) {
        overlayRoot?.isVisible = isAdPlaying

        if (isAdPlaying) {
            val animatable = ((overlayRoot as? ImageView)?.drawable as? Animatable)
            animatable?.start()
        } else {
            ((overlayRoot as? ImageView)?.drawable as? Animatable)?.stop()

            (pauseButton)?.isVisible = discoveryPlayer.isPlaying()
            (playButton)?.isVisible = discoveryPlayer.isPlaying().not()
        }

        if (isAdPlaying) {
            hidePlayPauseButtons()
        }
    }

    /**
     * Returns early once controlsHiddenPending is set; otherwise pause shows and takes focus while
     * play and the overlay root hide.
     */
    fun showPauseButton() {
        if (controlsHiddenPending) return

        showOnlyView(
            pauseButton, playButton, overlayRoot
        )
    }

    /**
     * Mirror of showPauseButton with play as the visible view.
     */
    fun showPlayButton() {
        if (controlsHiddenPending) return

        showOnlyView(
            playButton, pauseButton, overlayRoot
        )
    }

    /**
     * The hide views are hidden before the target is shown, so a target also passed among
     * hideViews still ends up visible and focused.
     */
    fun showOnlyView(targetView: View?, vararg hideViews: View?) {
        hideViews.filterNotNull().forEach { it.visibility = View.GONE }
        targetView?.let {
            it.visibility = View.VISIBLE
            it.requestFocus()
        }
    }

    /**
     * Inside the with block, unqualified names resolve to the overlay coordinator's members first,
     * so backgroundView, controllerView, loadingViewLayout and extraOverlays are assigned on the
     * coordinator.
     */
    init {
        val player = discoveryPlayer
        with(overlayViewCoordinator) {
            // Remove the layers left in the container by an earlier setup
            parent.apply {
                findViewById<View?>(ViewIds.player_controls_background)?.let(this::removeView)
                findViewById<View?>(ViewIds.controller_layout_id)?.let(this::removeView)
                findViewById<View?>(ViewIds.loading_view_layout_id)?.let(this::removeView)
                findViewById<View?>(ViewIds.player_cast_view_layout_id)?.let(this::removeView)
                findViewsByTag(this, "extra_overlay_tag").takeIf { it.isNotEmpty() }?.let {
                    it.forEach { view -> removeView(view) }
                }
            }

            backgroundView = FrameLayout(parent.context).apply {
                setBackgroundColor(ContextCompat.getColor(context, ColorRes.player_controls_background_color))
                id = ViewIds.player_controls_background
            }

            // Inflated with attachToRoot false, so the layer joins parent only in the addView
            // order below.
            controllerView = LayoutInflater.from(parent.context)
                .inflate(player.playerAttributes().controlOverlayLayout, parent, false)
                .apply {
                    id = ViewIds.controller_layout_id
                }

            loadingViewLayout = LayoutInflater.from(parent.context)
                .inflate(player.playerAttributes().loadingViewLayout, parent, false)
                .apply {
                    id = ViewIds.loading_view_layout_id
                }

            // The item's index in the attribute list is its registry key; each root starts hidden,
            // is tagged so a later setup can find and remove it, and gets the player through
            // onEvent when asOverlay returns an overlay.
            extraOverlays = player.playerAttributes().extraOverlayLayouts.mapIndexed { id, layoutRes ->
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                    .apply {
                        this.visibility = View.GONE
                        tag = "extra_overlay_tag"
                        asOverlay(this)?.onEvent(player)
                        OverlayRegistry.overlays.put(id, OverlayInfo(id, this.id))
                    }
            }

            // Add order sets drawing order: background at the bottom, then cast, controller and
            // loading layers, with extra overlays on top.
            parent.apply {
                addView(backgroundView)
                addView(LayoutInflater.from(context).inflate(player.playerAttributes().castOverlayLayout, this, false).apply { id = ViewIds.player_cast_view_layout_id })
                addView(controllerView)
                addView(loadingViewLayout)
                extraOverlays.forEach { addView(it) }
            }

            // A new content resolve hides the controls only when a previous session already
            // reached ready-to-play (the controls-shown flag).
            player.pressEvents()
                .filter(::isControlsShown)
                .subscribe(::hideControlsOnEvent)
                .addTo(disposables)

            player.togglePlayback().mergeWith(player.windowEvents())
                .mergeWith(player.unlockEvents().filter { isPlayerPrepared(player, it) })
                // the filter avoid multiple calls to showControlsOnEvent
                .filter(::isControlsHidden)
                .subscribe(::showControlsOnEvent)
                .addTo(disposables)

            player.swipeEvents()
                .filter(::hasControlsShown)
                .subscribe(::showControls2)
                .addTo(disposables)

            player.zeroEvents()
                .subscribe(::hideControls)
                .addTo(disposables)

            player.overlayStateObservable
                .subscribe(::onOverlayStateChanged)
                .addTo(disposables)

            player.overlayDataObservable
                .subscribe(::onOverlayDataChanged)
                .addTo(disposables)

            // zipWith pairs the n-th key event with the n-th current item, so an item emitted
            // without a matching key event waits for the next one.
            with(contentRatingOverlayEventHandler) {
                player.keyEvents()
                    .zipWith(player.currentItemObservable, BiFunction(ContentRatingOverlayPresenter::selectMediaItem))
                    .subscribe(::onMediaItemChanged)
                    .addTo(disposables)

                // On zero events the content-rating overlay shows only if it is available and not
                // already shown; swipe events dismiss it only while it is visible.
                player.zeroEvents()
                    .filter { isContentRatingAvailable() } // When we have a content rating overlay
                    .filter { isOverlayNotShown() }
                    .subscribe { showOverlay() }
                    .addTo(disposables)

                player.swipeEvents()
                    .filter { isContentRatingAvailable() } // When we have a content rating overlay
                    .filter { isContentRatingOverlayVisible }
                    .subscribe { onDismissContentRatingOverlay() }
                    .addTo(disposables)
            }

            with(pauseAdOverlayEventHandler) {
                player.adStates
                    .filter(::shouldHandleAdOverlayEvent)
                    .filter(::isContentPaused)
                    .subscribe(::onAdOverlayEvent)
                    .addTo(disposables)

                player.playbackStateObservable
                    .filter(::shouldHandlePlaybackEvent)
                    .subscribe(::onPlaybackEvent)
                    .addTo(disposables)

                player.controlsVisibilityObservable
                    .filter(::shouldHandleStateChange)
                    .subscribe(::onStateChange)
                    .addTo(disposables)
            }

            // Posted to the handler, so control binding runs later rather than inside this
            // constructor.
            handler.post { bindControls(parent) }
        }

        // All three helpers get controlViews appended to their own list; only the skip helper gets
        // overlayRoot, and only the content-rating helper gets playButton.
        skipOverlayController.setViews(
            listOfNotNull(overlayRoot, rewindButton, fastForwardButton, timeBar) + controlViews
        )
        contentRatingOverlay.setViews(
            listOfNotNull(playButton, pauseButton, rewindButton, fastForwardButton, timeBar) + controlViews
        )
        // The list is cleared before addAll, so it holds exactly these views.
        val controllerViews = listOfNotNull(pauseButton, rewindButton, fastForwardButton, timeBar) + controlViews
        visibilityController.hideableViews.clear()
        visibilityController.hideableViews.addAll(controllerViews)

        // The time bar gets the same mapper whose cachedPosition onAdGroupsChanged updates.
        timeBar?.setAdTimeConversionHandler(playerTimeConversionUtil)
    }

    /**
     * Each subscription maps one player stream to one UI update. jumpEvents is subscribed twice:
     * one handler leaves the ad UI and reapplies pending hides, the other shows pause unless
     * controlsHiddenPending is set.
     */
    private val disposables = with(discoveryPlayer) {
        CompositeDisposable(
            pressEvents().subscribe {
                // On a press the overlays reset, ad markers clear (null arrays with count 0) and
                // the ad UI shows.
                resetOverlays()
                timeBar?.setAdGroupTimesMs(null, null, 0)
                updatePlaybackUi(isAdPlaying = true)
            },
            hoverEvents().subscribe { updatePlaybackUi(isAdPlaying = true) },
            jumpEvents().subscribe {
                // The pending hides run after updatePlaybackUi because that call shows play or
                // pause again.
                updatePlaybackUi(isAdPlaying = false)
                if (playButtonsHiddenPending) {
                    hidePlaybackControls()
                }
                if (controlsHiddenPending) {
                    hidePlayPauseButtons()
                }
            },
            exitEvents().subscribe { showLiveUiState() },
            waitEvents().subscribe { showLiveLabelState() },
            quitEvents().subscribe { applyLiveTimeBarColors() },
            pauseEvents().subscribe { showOnNowState() },
            forwardEvents().subscribe { showGoToLiveState() },
            doneEvents().subscribe { showGoToOnNowState() },
            zoomEvents().subscribe {
                // Enabled rewind means full opacity and clicks allowed; the disabled state below
                // keeps the button visible at 0.3 alpha but blocks clicks.
                rewindButton?.apply {
                    alpha = 1.0f
                    isClickable = true
                }
            },
            volumeEvents().subscribe {
                rewindButton?.apply {
                    alpha = 0.3f
                    isClickable = false
                }
            },
            jumpBackEvents().subscribe {
                // Same enable and disable pattern as rewind, applied to fast forward.
                fastForwardButton?.apply {
                    alpha = 1.0f
                    isClickable = true
                }
            },
            qualityEvents().subscribe {
                fastForwardButton?.apply {
                    alpha = 0.3f
                    isClickable = false
                }
            },
            titleLabels().subscribe { setDurationText(it) },
            errorMessages().subscribe { setPositionText(it) },
            viewLabels().subscribe { setLivePositionText(it) },
            ffSpeedFactorChangeObservable.subscribe { updateFastForwardSpeed(it) },
            rwdSpeedFactorChangeObservable.subscribe { updateRewindSpeed(it) },
            togglePlayback().subscribe { showPauseButton() },
            windowEvents().subscribe { showPlayButton() },
            unlockEvents()
                .filter { isCasting() }
                .subscribe {
                    // These events are handled only while casting, and the cast playback state
                    // decides between pause and play, not the local player.
                    if (isCastPlaying()) {
                        showPauseButton()
                    } else {
                        showPlayButton()
                    }
                },
            jumpEvents().subscribe { showPauseButton() },
            lengthUpdates().subscribe { setTimeBarDuration(it) },
            contentPositionUpdates().subscribe { setTimeBarPosition(it) },
            positionUpdates().subscribe { setTimeBarBufferedPosition(it) },
            adEvents().subscribe {
                // Sets the flag before hiding, so later jump events hide the seek controls again.
                playButtonsHiddenPending = true
                hidePlaybackControls()
            },
            yieldEvents().subscribe {
                // After this, showPauseButton and showPlayButton do nothing, and jump events hide
                // play and pause again.
                controlsHiddenPending = true
                hidePlayPauseButtons()
            },
            adPlaybackRangesObservable.subscribe { onAdGroupsChanged(it) },
            adEventHolder.listen().subscribe { onControlsStateChanged(it) }
        )
    }

    /**
     * Only AdLoaded and AdSkipped change the UI.
     */
    private fun onControlsStateChanged(controlsState: PlayerEvent) {
        when (controlsState) {
            PlayerEvent.AdLoaded -> {
                updatePlaybackUi(isAdPlaying = true)
            }

            PlayerEvent.AdSkipped -> {
                updatePlaybackUi(isAdPlaying = false)
            }

            else -> Unit // NO-OP
        }
    }

    /**
     * Disposes this controller's subscriptions, the skip and content-rating helpers' subscriptions
     * and the coordinator.
     */
    fun release() {
        disposables.dispose()
        skipOverlayController.disposables.dispose()
        overlayViewCoordinator.release()
        contentRatingOverlay.disposables.dispose()
    }
}
