/*
 * Connects a player controller, taken from a shared Koin scope, to an ExoPlayer `PlayerView` and
 * keeps view state in step with player events. The constructor pulls its collaborators from the
 * "playerSession" scope and hands this view to the player wrapper. `attachLifecycle` must then be
 * called with a `LifecycleOwner`: it flushes queued lifecycle observers, subscribes to the
 * player's event streams, binds lifecycle-aware helpers and applies `PlayerConfig`. Event handlers
 * toggle the keep-screen-on window flag, adjust subtitle padding and maintain `isReleased`, which
 * `reinitializePlayerSession` checks before rebuilding the controls controller. Saved state nests
 * the wrapper's state beside the superclass state in one Bundle, and touch input is matched
 * against tap patterns to toggle a debug overlay.
 */
package com.veltavo.playerview

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.ssai.overlay.AdPlaybackController as GarveVoDelegate
import app.ads.timeline.getActivity
import app.ads.timeline.getActivityFromContext
import app.ads.timeline.getKoinScope
import com.veltavo.debugoverlay.DebugOverlayConfirmationDialog
import app.debugoverlay.PlayerDebugState
import app.debugoverlay.PlayerDebugViewManager
import app.debugoverlay.TouchPatternTracker
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.discovery.player.presenter.PlayerEvent
import app.player2.PlayerSaveState as PlayerStateHolder
import app.fullscreen.AspectRatioMeasurer
import app.fullscreen.DiscoveryMediaPlayerAttributes
import com.veltavo.videoplayer.DiscoveryPlayerView
import app.fullscreen.PlayerConfig
import app.fullscreen.PlayerViewCache
import app.player.controls.PlayerControlsController
import app.playnext.PlayNextViewEvent
import f.a.track.TextTrackKind
import f.a.b0.lifecycle.LifecycleBridge
import app.logging.DiscoPlayerLog
import app.player.DimenIds
import app.video.player.PlayerController
import app.media.core.player.api.PlayerCommand
import app.media.core.player.api.VideoSize2 as VideoSize
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

/**
 * [PlayerView] that handles all view states for the player.
 */
class DiscoveryMediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resolvedAttrs: DiscoveryMediaPlayerAttributes = PlayerViewCache.obtainView(context, attrs),
    override val koinInstance: Koin = KoinHolder.getOrCreateKoin(context)
) : PlayerView(context, attrs, defStyleAttr), KoinComponentProvider, LifecycleObserver {

    /**
     * Each collaborator is looked up under the same scope id, so getOrCreateScope hands every
     * lookup in this class the one shared scope; the delegated properties resolve lazily on first
     * access.
     */
    private val lifecycleProvider: LifecycleBridge by getKoin()
        .getOrCreateScope(PLAYER_SESSION_SCOPE_ID, PlayerScopes.playerScope).inject()
    private val playerDebugViewManager: PlayerDebugViewManager by getKoin()
        .getOrCreateScope(PLAYER_SESSION_SCOPE_ID, PlayerScopes.playerScope).inject()
    private val mobileDebugViewEnableActionParser: TouchPatternTracker by getKoin()
        .getOrCreateScope(PLAYER_SESSION_SCOPE_ID, PlayerScopes.playerScope).inject()
    /**
     * Set by release events and cleared by stop and start events; while true,
     * reinitializePlayerSession does nothing.
     */
    private var isReleased = false

    internal val discoveryPlayer: PlayerController by getKoin()
        .getOrCreateScope(PLAYER_SESSION_SCOPE_ID, PlayerScopes.playerScope).inject()

    /**
     * Resolved eagerly during property initialization, before the init block runs, with this view
     * passed as a parameter.
     */
    internal val garveVoDelegate: GarveVoDelegate = getKoin()
        .getOrCreateScope(PLAYER_SESSION_SCOPE_ID, PlayerScopes.playerScope)
        .get { parametersOf(this) }

    /**
     * All scope lookups in this class go through this override, which resolves from the view via
     * getKoinScope rather than reading koinInstance directly.
     */
    override fun getKoin(): Koin = getKoinScope(this)

    private val subscriptions: CompositeDisposable
    private val videoSizeHandler: AspectRatioMeasurer

    /**
     * A var because reinitializePlayerSession releases the current instance and replaces it.
     */
    private var playerSessionViewModel: PlayerControlsController

    init {
        DiscoPlayerLog.debug("Creating DiscoveryMediaPlayerView - $this")

        // The attributes resolved in the constructor, from PlayerViewCache by default, reach the
        // track selection handler before anything else reads them.
        discoveryPlayer.trackSelectionHandler.setAttributes(resolvedAttrs)
        val exoPlayerWrapper = discoveryPlayer.exoPlayerWrapper

        setControllerVisibilityListener(exoPlayerWrapper.eventHandler)

        // The wrapper keeps a back reference to this view, and this view is then registered with
        // lifecycleProvider as an observer.
        exoPlayerWrapper.playerView = this
        isFocusable = true
        isFocusableInTouchMode = true

        lifecycleProvider.addObserver(this)
        subscriptions = CompositeDisposable()
        videoSizeHandler = AspectRatioMeasurer(this)
        playerSessionViewModel = getKoin()
            .getOrCreateScope(PLAYER_SESSION_SCOPE_ID, PlayerScopes.playerScope)
            .get { parametersOf(this) }
    }

    /**
     * Resume events clear the keep-screen-on flag; only keepScreenOnObservable sets it again.
     */
    private fun onPlaybackResumed(activityEvent: PlayerEvent) {
        clearKeepScreenOn()
    }

    /**
     * Stop events clear isReleased so that a later reinitializePlayerSession can run.
     */
    private fun onPlaybackReset(activityEvent: PlayerEvent) {
        isReleased = false
    }

    private fun onPlaybackStarted(activityEvent: PlayerEvent) {
        isReleased = false
        playerSessionViewModel.resetOverlays()
    }

    /**
     * Clears the static LifecycleBridge owner and its pending queue so the next attachLifecycle
     * starts empty. CompositeDisposable.clear disposes the subscriptions but leaves the container
     * usable for a later addAll. The controls controller and cast manager are released, and the
     * cached view is dropped.
     */
    private fun onPlayerReleased(playerEvent: PlayerEvent) {
        isReleased = true
        LifecycleBridge.lifecycleOwner = null
        LifecycleBridge.pendingObservers.clear()
        subscriptions.clear()
        playerSessionViewModel.release()
        discoveryPlayer.castManager.release()
        PlayerViewCache.cachedView = null
    }

    /**
     * Stores the video size for the measurer that onMeasure uses, then emits this view's measured
     * dimensions from the last measure pass, not the video's own size.
     */
    private fun onVideoSizeEvent(playerController: PlayerController, videoSize: VideoSize) {
        videoSizeHandler.aspectConfig = videoSize
        playerController.sessionStartEvents.subject.onNext(VideoSize(measuredWidth, measuredHeight))
    }

    /**
     * Does nothing when no activity or window can be resolved.
     */
    private fun keepScreenOn(event: PlayerEvent.Signal) {
        getActivity()?.window?.apply { addFlags(FLAG_KEEP_SCREEN_ON) }
    }

    private fun onPlaybackStopped(event: PlayerEvent.Signal) {
        clearKeepScreenOn()
    }

    /**
     * The command's value is not read. The current FragmentActivity is handed back to the cast
     * manager, and the step is skipped when the context's activity is not a FragmentActivity.
     */
    private fun onFullscreenModeChanged(newEvent: PlayerCommand) {
        (context.getActivityFromContext() as? FragmentActivity)?.let(discoveryPlayer.castManager::setActivity)
    }

    /**
     * Notifies the direct parent of this view if it is a [DiscoveryPlayerView].
     */
    private fun notifyParentLayout() {
        (parent as? DiscoveryPlayerView)?.notifyViewListeners()
    }

    /**
     * Only bottom padding changes, and nothing happens when subtitleView is null.
     */
    private fun setBottomPaddingOfSubtitleView(padding: Int) {
        subtitleView?.let { systemUIView ->
            systemUIView.updatePadding(bottom = padding)
        }
    }

    /**
     * Observers registered before an owner exists wait in LifecycleBridge.pendingObservers. This
     * loop polls until the queue is empty, so each waiting observer is added to the owner once.
     */
    fun attachLifecycle(lifecycleOwner: LifecycleOwner, config: PlayerConfig) {
        LifecycleBridge.lifecycleOwner = lifecycleOwner
        while (true) {
            val observer = LifecycleBridge.pendingObservers.poll() ?: break
            lifecycleOwner.lifecycle.addObserver(observer)
        }

        // Records the layout's own bottom padding before any caption toggling changes it, so later
        // events can restore it.
        subtitleView?.run {
            defaultSubtitlePadding = paddingBottom
        }

        discoveryPlayer.run {
            analyticsController.collectAnalyticsDataAndSession()
            // Every stream feeds a handler in this class. All disposables go into one container,
            // so a release event tears them all down together.
            subscriptions.addAll(
                exoPlayerWrapper.lifecycleObserver.resumeEvents.subject
                    .subscribe { event -> onPlaybackResumed(event) },
                exoPlayerWrapper.lifecycleObserver.stopEvents.subject
                    .subscribe { event -> onPlaybackReset(event) },
                exoPlayerWrapper.lifecycleObserver.startEvents.subject
                    .subscribe { event -> onPlaybackStarted(event) },
                exoPlayerWrapper.lifecycleObserver.releaseEvents.subject
                    .subscribe { event -> onPlayerReleased(event) },
                playerSizeObservable
                    .subscribe { event -> onVideoSizeEvent(this, event) },
                keepScreenOnObservable
                    .subscribe { event -> keepScreenOn(event) },
                playbackStoppedObservable
                    .subscribe { event -> onPlaybackStopped(event) },
                fullscreenModeObservable
                    .subscribe { event -> onFullscreenModeChanged(event) },
                captionEnabledObservable
                    .subscribe(::updateSubtitlePadding),
                discoPlayNextViewEvent.subject
                    .subscribe(::onCaptionStateChanged),
                playerDebugViewManager.enabledSubject.subject
                    .subscribe(::onDebugOverlayToggled)
            )

            // Whether the wrapper treats its state as restored follows the
            // useInternalSavedPlaybackPosition attribute.
            exoPlayerWrapper.instanceState.wasRestored = publicAttributes.useInternalSavedPlaybackPosition
            val currentLifecycle = lifecycleOwner.lifecycle
            exoPlayerWrapper.bindLifecycle(currentLifecycle)

            // Each of the four helpers below gets the same lifecycle and is registered on it as an
            // observer.
            with(videoAboutToEndManager) {
                this.lifecycle = currentLifecycle
                currentLifecycle.addObserver(this)
            }

            with(castAdsHandler) {
                this.lifecycle = currentLifecycle
                currentLifecycle.addObserver(this)
            }

            with(castErrorHandler) {
                this.lifecycle = currentLifecycle
                currentLifecycle.addObserver(this)
            }

            with(debugInformationTrackerProvider) {
                this.lifecycle = currentLifecycle
                currentLifecycle.addObserver(this)
            }

            DiscoPlayerLog.debug("Player config: $config")
            trackSelectionHandler.setAudioLanguages(config.preferredAudioLanguages)
            trackSelectionHandler.setCaptionLanguages(config.preferredCaptionsLanguages)
            config.closedCaptionsEnabled?.let { trackSelectionHandler.setEnabled(it) }
            // "subtitles" maps to SUBTITLES and "captions" to CAPTIONS. Any other string, such as
            // "forced", maps to null, so setKind is skipped and the handler's current kind stays;
            // a null config value is skipped the same way.
            config.preferredCaptionsKind?.let {
                when (it) {
                    "subtitles" -> TextTrackKind.SUBTITLES
                    "captions" -> TextTrackKind.CAPTIONS
                    else -> null
                }
            }?.let { textTrackKind ->
                trackSelectionHandler.setKind(textTrackKind)
            }
            partnerLogoLoader.setImageUrl(config.partnerLogoUrl)

            castManager.initialize(config.castConnectionMetadata, this)

            // The persisted overlay setting defaults to false. When it is true, the overlay is
            // enabled before event collection starts.
            val persistedOverlayVisible =
                playerDebugViewManager.sharedPreferences.getBoolean("overlay_view_enable_setting", false)

            if (persistedOverlayVisible) {
                playerDebugViewManager.setEnabled(true)
            }
            playerDebugViewManager.collectEvents()
        }
    }

    /**
     * true uses closedCaptioningPaddingBottom from the public attributes, and false restores the
     * padding captured in attachLifecycle, which is 0 if that has not run.
     */
    private fun updateSubtitlePadding(isSubtitleVisible: Boolean) = when (isSubtitleVisible) {
        true -> discoveryPlayer.publicAttributes.closedCaptioningPaddingBottom
        false -> defaultSubtitlePadding
    }.let(::setBottomPaddingOfSubtitleView)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each configuration change delivered to this view rebuilds the controls controller,
        // unless a release event has set isReleased.
        reinitializePlayerSession()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measurer may replace both specs to fit the stored aspect configuration, and the
        // superclass then measures with the adjusted specs.
        val (newWidthMeasureSpec, newHeightMeasureSpec) = videoSizeHandler.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * Expects the Bundle written by onSaveInstanceState. A missing or wrongly typed wrapper entry
     * falls back to a fresh InstanceState, and the nested super state goes to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        discoveryPlayer.exoPlayerWrapper.instanceState.instanceState = (state as Bundle).getParcelable<Parcelable>(
            INSTANCE_STATE_KEY_FOR_EXO_PLAYER
        ) as? PlayerStateHolder.InstanceState ?: PlayerStateHolder.InstanceState()
        super.onRestoreInstanceState(state.getParcelable(INSTANCE_STATE_KEY_FOR_SUPER_STATE))
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The super state is stored under its own key beside the wrapper's state, so restore can
        // split them apart.
        val superState = super.onSaveInstanceState()

        discoveryPlayer.exoPlayerWrapper.instanceState.run {
            return Bundle().apply {
                putParcelable(INSTANCE_STATE_KEY_FOR_EXO_PLAYER, instanceState)
                putParcelable(INSTANCE_STATE_KEY_FOR_SUPER_STATE, superState)
            }
        }
    }

    /**
     * The superclass result is returned unchanged, so tap-pattern tracking never consumes events.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val onTouchEvent = super.onTouchEvent(event)

        with(mobileDebugViewEnableActionParser) {
            // Live pointer ids are kept in pressedKeyCodes, and touchCount counts lifts; a gesture
            // ends when the last pointer lifts.
            val touchEventPointerId = event.getPointerId(event.actionIndex)
            val touchEventType = event.actionMasked

            when (touchEventType) {
                MotionEvent.ACTION_DOWN -> pressedKeyCodes.add(touchEventPointerId)

                MotionEvent.ACTION_POINTER_DOWN -> pressedKeyCodes.add(touchEventPointerId)

                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    pressedKeyCodes.remove(touchEventPointerId)
                    touchCount++

                    if (pressedKeyCodes.isEmpty()) {
                        // With patterns [2, 1], a two-finger tap ends with touchCount 2 and
                        // removes the first entry. A following single tap matches 1 and empties
                        // the list, which calls loadTouchPatterns and toggles the overlay. A
                        // mismatch calls loadTouchPatterns, and touchCount returns to 0 either
                        // way.
                        if (touchPatterns.isNotEmpty() && touchPatterns[0].int == touchCount) {
                            touchPatterns.removeAt(0)

                            if (touchPatterns.isEmpty()) {
                                loadTouchPatterns()
                                playerDebugViewManager.toggle()
                            }
                        } else {
                            loadTouchPatterns()
                        }
                        touchCount = 0
                    }
                }
            }
        }

        return onTouchEvent
    }

    /**
     * Captured in attachLifecycle; 0 until then.
     */
    private var defaultSubtitlePadding: Int = 0

    /**
     * A click or dismissal restores the default padding, and auto-play lifts the subtitles by the
     * play-next height dimension.
     */
    private fun onCaptionStateChanged(viewEvent: PlayNextViewEvent) {
        when (viewEvent) {
            is PlayNextViewEvent.PlayNextClicked -> setBottomPaddingOfSubtitleView(defaultSubtitlePadding)
            is PlayNextViewEvent.ViewDismissed -> setBottomPaddingOfSubtitleView(defaultSubtitlePadding)
            PlayNextViewEvent.AutoPlayTriggered ->
                setBottomPaddingOfSubtitleView(context.resources.getDimensionPixelSize(DimenIds.play_next_height))
        }
    }

    /**
     * Releases the current controller before resolving a new one for this view. notifyParentLayout
     * is posted only when the parent is a DiscoveryPlayerView, so it runs on a later message-loop
     * pass.
     */
    fun reinitializePlayerSession() {
        if (isReleased) return
        playerSessionViewModel.release()
        playerSessionViewModel = getKoin()
            .getOrCreateScope(PLAYER_SESSION_SCOPE_ID, PlayerScopes.playerScope)
            .get { parametersOf(this@DiscoveryMediaPlayerView) }
        if (parent is DiscoveryPlayerView) {
            post {
                notifyParentLayout()
            }
        }
    }

    /**
     * Tell the phone NOT to keep the screen on
     */
    private fun clearKeepScreenOn() = getActivity()?.window?.clearFlags(FLAG_KEEP_SCREEN_ON)

    /**
     * Only disabling the overlay shows the confirmation dialog, and only when the activity is an
     * AppCompatActivity; enabling shows nothing.
     */
    private fun onDebugOverlayToggled(isVisible: Boolean) {
        if (!isVisible) {
            val activity = getActivity() as? AppCompatActivity
            activity?.supportFragmentManager?.let {
                DebugOverlayConfirmationDialog().show(it, null)
            }
        }
    }

    /**
     * The scope id is shared by every Koin lookup above, and the two keys split the saved Bundle.
     */
    companion object {
        private const val PLAYER_SESSION_SCOPE_ID = "playerSession"
        private const val INSTANCE_STATE_KEY_FOR_EXO_PLAYER = "instance_state_key_for_exo_player"
        private const val INSTANCE_STATE_KEY_FOR_SUPER_STATE = "instance_state_key_for_super_state"
    }
}
