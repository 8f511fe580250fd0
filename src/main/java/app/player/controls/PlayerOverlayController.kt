/*
 * Wires a player view's controls and resources into reactive subscriptions on the player
 * controller. At construction it subscribes to controls visibility, ad events, press events and
 * togglePlayback, adding each subscription to one CompositeDisposable. When the controls become
 * visible, focus moves to the pause button by walking the whole view tree from the player view.
 * View lookups and resource reads are lazy, so each one happens on first access rather than at
 * construction.
 */
package app.player.controls

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import io.reactivex.rxkotlin.addTo as addToComposite
import app.overlay.OverlayActionFilter
import app.player.DimenResources
import app.video.player.PlayerController as DiscoveryPlayer
import app.player.ViewIds
import player.plugin.event.PlayerEvent
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import io.reactivex.disposables.CompositeDisposable

class PlayerOverlayController(
    private val playerView: View,
    private val playerControlsDispatcher: PlaybackActionDispatcher,
    private val discoveryPlayer: DiscoveryPlayer,
    private val overlayControlsDispatchManager: OverlayActionFilter
) {
    private var pendingSeekPosition: Long = 0
    private val disposables = CompositeDisposable()

    private val playButton: View by lazy { playerView.findViewById<View>(ViewIds.player_play) }
    val pauseButton: View by lazy { playerView.findViewById<View>(ViewIds.player_pause) }
    val progressBar: AdAwareTimeBar by lazy { playerView.findViewById<AdAwareTimeBar>(ViewIds.player_progress_bar) }
    /**
     * Each speed is read once from an integer resource on first access and then cached by the lazy
     * delegate.
     */
    private val fastSkipSpeed1: Int by lazy { playerView.resources.getInteger(DimenResources.faster_skip_speed_1) }
    private val fastSkipSpeed2: Int by lazy { playerView.resources.getInteger(DimenResources.faster_skip_speed_2) }
    private val fastSkipSpeed3: Int by lazy { playerView.resources.getInteger(DimenResources.faster_skip_speed_3) }
    private val fastSkipSpeed4: Int by lazy { playerView.resources.getInteger(DimenResources.faster_skip_speed_4) }
    /**
     * An inclusive range built from two integer resources. An end value below the start gives an
     * empty range that contains no duration.
     */
    private val longPressRange1: LongRange by lazy {
        playerView.resources.getInteger(DimenResources.faster_skip_speed_1_long_press_duration_range_start).toLong()..
                playerView.resources.getInteger(DimenResources.faster_skip_speed_1_long_press_duration_range_end).toLong()
    }
    private val longPressRange2: LongRange by lazy {
        playerView.resources.getInteger(DimenResources.faster_skip_speed_2_long_press_duration_range_start).toLong()..
                playerView.resources.getInteger(DimenResources.faster_skip_speed_2_long_press_duration_range_end).toLong()
    }
    private val longPressRange3: LongRange by lazy {
        playerView.resources.getInteger(DimenResources.faster_skip_speed_3_long_press_duration_range_start).toLong()..
                playerView.resources.getInteger(DimenResources.faster_skip_speed_3_long_press_duration_range_end).toLong()
    }
    /**
     * A single bound read from a resource, unlike the three ranges above.
     */
    private val longPressThreshold: Long by lazy { playerView.resources.getInteger(DimenResources.faster_skip_speed_4_long_press_duration_threshold).toLong() }

    private var adOverlayShown = false

    private var isReadyToPlay = true

    // Focuses the target view and clears focus from every other view in the hierarchy
    fun requestFocus(
        target: View,
        current: View
    ) {
        // When current is the target, only it requests focus. If the target is a ViewGroup, its
        // children are not visited and keep their focus state.
        if (current == target) {
            current.requestFocus()
        }
        else if (current is ViewGroup) {
            // A group clears its own focus, then recurses into each child so that the whole
            // subtree is visited depth first.
            current.clearFocus()
            current.children.forEach {
                requestFocus(
                    target,
                    it
                )
            }
        }
        else {
            current.clearFocus()
        }
    }

    /**
     * Each subscription is added to the shared composite, so disposing it ends all four together.
     */
    init {
        discoveryPlayer.controlsVisibilityObservable
            .subscribe { isVisible ->
                if (isVisible) {
                    // Invisible emissions are ignored, so hiding the controls leaves focus where
                    // it was.
                    requestFocus(pauseButton, playerView)
                }
            }.addToComposite(disposables)

        discoveryPlayer.adEventHolder.subject.subscribe {
            if (it is PlayerEvent.AdRollStart) {
                adOverlayShown = true
                // Emits 0 on the fast-forward speed publisher as each ad roll starts. Only
                // AdRollEnd resets the flag.
                discoveryPlayer.ffSpeedFactorPublisher.subject.onNext(0)
            } else if (it is PlayerEvent.AdRollEnd) {
                adOverlayShown = false
            }
        }.addToComposite(disposables)

        // The filters make these two streams alternate the flag. A press event acts only while the
        // flag is true and sets it false, and a togglePlayback event acts only while it is false
        // and sets it true.
        discoveryPlayer.pressEvents().filter { isReadyToPlay }.subscribe { isReadyToPlay = false }.addToComposite(disposables)
        discoveryPlayer.togglePlayback().filter { !isReadyToPlay }.subscribe { isReadyToPlay = true }.addToComposite(disposables)
    }
}
