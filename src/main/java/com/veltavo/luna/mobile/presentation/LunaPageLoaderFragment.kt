/*
 * Hosts a paged screen that may embed a video player, and connects the view model's loading,
 * content, error and orientation streams to a pull-to-refresh layout, a progress spinner, the page
 * content and an error overlay. Once a layout pass finds a VideoContainerView, the fragment seeds
 * the orientation listener from the display rotation on tablets. It also subscribes to the
 * player's fullscreen changes and turns off pull-to-refresh. Device rotations go from the listener
 * into the view model's orientationEvents or backEvents, and the observers here turn those into
 * play or pause commands for the player.
 */
package com.veltavo.luna.mobile.presentation

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.common.base.ui.extensions.addLayoutListener
import io.reactivex.rxkotlin.addTo as addToComposite
import app.ads.timeline.findChildViewOfType
import app.ads.timeline.isTablet
import app.collection.component.ComponentState
import app.luna.LunaInitializer
import app.pageloader.state.PageLoadState
import app.pageloader.state.TabState
import app.core.luna.ui.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.pageloader.ReloadPageAction
import app.pageloader.SwipeRefreshDelayTimer
import app.media.core.player.api.PlayerCommand
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.luna.utils.LunaOrientationListener
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LunaPageLoaderFragment : LunaPageLoaderBaseFragment() {

    /**
     * Read once in onCreateView; decides whether the layout callback seeds the orientation
     * listener from the display rotation.
     */
    private var isTablet: Boolean = false
    private var videoContainerView: VideoContainerView? = null

    private val lunaSDK: LunaInitializer by inject()
    /**
     * Resolved lazily on first access, with the fragment lifecycle and the application context as
     * injection parameters.
     */
    private val orientationListener: LunaOrientationListener by inject {
        parametersOf(lifecycle, context?.applicationContext)
    }
    /**
     * Holds the fullscreen-mode subscription; it is cleared in both onDestroyView and onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Only one timer is kept: each new loading state and each pause cancels the previous one.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A retained instance keeps these fields across configuration changes while the view
        // hierarchy is recreated, which is why view-scoped work is tied to viewLifecycleOwner.
        retainInstance = true
        isTablet = activity?.isTablet() ?: false
        return inflater.inflate(LayoutIds.luna_page_holder, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Player setup waits for layout because the VideoContainerView is searched for among the
        // inflated children; the second lambda reports whether that search succeeded.
        view.addLayoutListener(viewLifecycleOwner.lifecycle, {

            videoContainerView = view.findChildViewOfType(VideoContainerView::class.java)

            if (isTablet) {
                // set the orientation listener to the current display orientation
                orientationListener.apply {
                    val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // For example, ROTATION_90 maps to LandscapeLeft and ROTATION_270 to
                    // LandscapeRight, while ROTATION_0 falls through to PortraitUp.
                    val orientation =
                        when (windowManager.defaultDisplay.rotation) {
                            Surface.ROTATION_90 -> LunaOrientationListener.Orientation.Landscape.LandscapeLeft
                            Surface.ROTATION_270 -> LunaOrientationListener.Orientation.Landscape.LandscapeRight
                            Surface.ROTATION_180 -> LunaOrientationListener.Orientation.Portrait.PortraitDown
                            else -> LunaOrientationListener.Orientation.Portrait.PortraitUp
                        }
                    // Publishing here also reaches onDeviceOrientationChanged through the observer
                    // registered further down, and currentOrientation is kept equal to the
                    // published value.
                    orientationLiveData.setValue(orientation)
                    currentOrientation = orientation
                }
            }

            // Each fullscreen command becomes a requested activity orientation in
            // onFullscreenModeChanged; the subscription goes into disposables so it is released
            // with the view.
            videoContainerView?.presenter?.discoveryPlayerView?.fullscreenModeObservable
                ?.subscribe(::onFullscreenModeChanged)?.addToComposite(disposables)

            // While a player is embedded, pull-to-refresh starts disabled.
            if (videoContainerView != null) {
                this@LunaPageLoaderFragment.view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isEnabled = false
            }
        }, { videoContainerView != null })

        viewModel.apply {
            // The same loading stream has two observers: one decides whether pulling is allowed,
            // the other drives the spinner and the refresh timer.
            loadingStateLiveData.observe(viewLifecycleOwner, ::updateSwipeRefresh)
            loadingStateLiveData.observe(viewLifecycleOwner, ::onLoadingStateChanged)
            loadingLiveData.observe(viewLifecycleOwner, ::onContentVisibilityChanged)
            errorStateLiveData.observe(viewLifecycleOwner, ::onErrorStateChanged)
            orientationEvents.observe(viewLifecycleOwner, ::onOrientationChanged)
            backEvents.observe(viewLifecycleOwner, ::onRestoreOrientation)
        }

        orientationListener.apply {
            orientationLiveData.observe(viewLifecycleOwner, ::onDeviceOrientationChanged)
        }

        view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
            .setColorSchemeResources(ColorIds.indeterminate_progress_bar_tint_color)
        view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
            .setOnRefreshListener { onRefresh() }

    }


    private fun updateSwipeRefresh(state: ComponentState) {
        // Pulling is enabled only when the state is not Loading and the tab controller reports
        // Hidden; a missing pageView or controller counts as not Hidden. For example, Ready with a
        // Hidden tab enables it, and Loading disables it whatever the tab state.
        val isTabHidden = pageView?.controller?.state?.value == TabState.Hidden
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isEnabled =
            (state != ComponentState.ActiveState.Loading && isTabHidden)

    }

    private fun onLoadingStateChanged(state: ComponentState) {
        val progressSpinner = view!!.findViewById<View>(ViewIds.progressSpinner)
        progressSpinner.isVisible = state is ComponentState.ActiveState.Loading

        // Cancelling first ensures that repeated Ready states never leave two timers running.
        countDownTimer?.cancel()

        // On Ready, the refresh indicator is left to the delay timer, which receives this
        // fragment; any other state stops the indicator immediately.
        if (state is ComponentState.ActiveState.Ready) {
            countDownTimer = SwipeRefreshDelayTimer(this).also {
                it.start()
            }
        } else {
            view?.findViewById<SwipeRefreshLayout?>(ViewIds.swipeRefresh)?.isRefreshing = false
        }

    }

    private fun onContentVisibilityChanged(show: Boolean) {
        view!!.findViewById<View>(ViewIds.pageContent).isVisible = show
    }

    private fun onErrorStateChanged(state: PageLoadState) {
        // Idle only hides the overlay; any other state rebuilds it from scratch.
        if (state is PageLoadState.Idle) {
            view!!.findViewById<View>(ViewIds.errorOverlayContainer).isVisible = false
        } else {
            videoContainerView?.let {
                // release the player before the error overlay is shown
                with(it.presenter) {
                    playerDependencies = null
                    compositeDisposable.clear()
                    playerUserAttributesMapper.disposables.clear()
                }
            }

            // The error view is created inside the overlay container, and ReloadPageAction acts as
            // its retry handler.
            val errorComponent = lunaSDK.errorViewFactory.createView(
                parent = view!!.findViewById(ViewIds.errorOverlayContainer),
                errorState = state,
                retryHandler = ReloadPageAction(this))

            view!!.findViewById<FrameLayout>(ViewIds.errorOverlayContainer).apply {
                // Emptying the container first means only the view for the latest error state is
                // shown.
                removeAllViews()
                addView(errorComponent)
                isVisible = true
            }
        }
    }

    private fun onOrientationChanged(orientation: LunaOrientationListener.Orientation) {
        videoContainerView?.let {
            // Maps the rotation to a sensor- or reverse-based activity orientation. For example,
            // LandscapeRight gives SCREEN_ORIENTATION_REVERSE_LANDSCAPE, which the player receives
            // together with PlayCommand.
            val activityOrientationToRestore = when (orientation) {
                is LunaOrientationListener.Orientation.Portrait.PortraitUp -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                is LunaOrientationListener.Orientation.Portrait.PortraitDown -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                is LunaOrientationListener.Orientation.Landscape.LandscapeLeft -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                is LunaOrientationListener.Orientation.Landscape.LandscapeRight -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }

            it.presenter.discoveryPlayerView.onCommandDispatched(
                PlayerCommand.PlayCommand,
                activityOrientationToRestore
            )
        }
    }

    /**
     * Triggered by backEvents, whose value is ignored; the player receives PauseCommand together
     * with sensor landscape.
     */
    private fun onRestoreOrientation(unit: Unit) {
        videoContainerView?.let {
            it.presenter.discoveryPlayerView.onCommandDispatched(
                PlayerCommand.PauseCommand,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            )
        }
    }

    /**
     * Acts only when auto-rotation is enabled. A portrait rotation emits backEvents, while a
     * landscape rotation emits orientationEvents only if the error state is Idle, so an error
     * screen keeps rotation from starting playback. Both events return through the observers set
     * up in onViewCreated.
     */
    private fun onDeviceOrientationChanged(orientation: LunaOrientationListener.Orientation) {
        viewModel.apply {
            when {
                autoRotationHelper.isEnabled() -> {
                    when {
                        orientation is LunaOrientationListener.Orientation.Portrait -> {
                            backEvents.setValue(Unit)
                        }
                        orientation is LunaOrientationListener.Orientation.Landscape
                            && errorStateLiveData.value == PageLoadState.Idle -> {
                            orientationEvents.setValue(orientation)
                        }
                    }
                }
            }
        }
    }

    private fun onFullscreenModeChanged(command: PlayerCommand) {
        // PauseCommand maps to sensor portrait and every other command to sensor landscape; when
        // no activity is attached, nothing is requested.
        val orientation = if (command == PlayerCommand.PauseCommand) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        activity?.requestedOrientation = orientation
    }

    private fun onRefresh() {
        // A pull reloads the page; the resulting states return through loadingStateLiveData to the
        // spinner, the timer and the pull-to-refresh enablement.
        viewModel.loadPage()
    }

}
