/*
 * Displays a server-side ad overlay with a countdown and a "learn more" link, and hands all
 * decisions to an AdOverlayContract presenter resolved through Koin with this view as its
 * parameter. The presenter calls back through the ViewCallbacks methods to set the countdown text,
 * show or hide the link and report visibility. Countdown events enter through onStateChanged. The
 * player enters through onEvent. Detaching from the window clears the presenter's subscriptions,
 * and a lifecycle stop is forwarded as onStop.
 */
package com.veltavo.ads.ssai

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ads.ssai.overlay.AdCountdownEvent
import ads.ssai.overlay.AdOverlayContract
import app.ads.timeline.getKoinScope
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.player.ViewIds
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource
import player.listener.PlayerListener
import org.koin.core.Koin
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

class ServerSideAdOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0), PlayerListener, AdOverlayContract.ViewCallbacks,
    KoinComponentProvider, LifecycleObserver {
    override val koinInstance: Koin = KoinHolder.getOrCreateKoin(context)
    /**
     * `by inject` resolves lazily, so the presenter is built on first access. The init block below
     * forces that during construction, and the presenter receives this view as its callbacks.
     */
    private val presenter: AdOverlayContract by inject { parametersOf(this) }

    /**
     * Only one listener is kept, and setting a new one replaces the old. Until one is set,
     * updateVisibility does nothing.
     */
    private var visibilityChangeListener: ((Int) -> Unit)? = null
    /**
     * Lazy lookups cache their first result, null included, so these views must exist as children
     * before first access. A layout without these ids turns the related setters into no-ops.
     */
    private val txtLearnMore: TextView? by lazy { findViewById<TextView>(ViewIds.player_server_side_ad_learn_more) }
    private val dividerLearnMore: View? by lazy { findViewById<View>(ViewIds.player_server_side_ad_learn_more_separator) }
    private val txtAdCountdownTimer: TextView? by lazy { findViewById<TextView>(ViewIds.player_server_side_ad_countdown) }

    init {
        // Registration happens at construction, before onEvent has supplied any player.
        presenter.registerAdListener()
    }

    override fun onStateChanged(state: Any) {
        // Anything that is not an AdCountdownEvent is ignored rather than throwing.
        (state as? AdCountdownEvent)?.let { presenter.onCountdownEvent(it) }
    }
    override fun <V> onEvent(player: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource {
        // Each onEvent call replaces the click listener, and the click is wired before the
        // presenter gets the player.
        txtLearnMore?.setOnClickListener {
            presenter.requestPlayback()
        }

        presenter.setPlayer(player)
    }

    override fun getKoin(): Koin = getKoinScope()

    override fun updateVisibility(visibility: Int) {
        visibilityChangeListener?.invoke(visibility)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing here stops presenter subscriptions from outliving the detached view.
        presenter.clearSubscriptions()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        presenter.onStop()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // The presenter sees the new visibility before the superclass handles the change.
        presenter.onVisibilityChanged(visibility)
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun setCountDownText(timeLeft: String) {
        txtAdCountdownTimer?.setText(timeLeft)
    }

    override fun setLearnMoreTextVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden link and divider take no layout space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        txtLearnMore?.setVisibility(visibility)
        dividerLearnMore?.setVisibility(visibility)
    }

    fun setVisibilityChangeListener(listener: (Int) -> Unit) {
        visibilityChangeListener = listener
    }
}
