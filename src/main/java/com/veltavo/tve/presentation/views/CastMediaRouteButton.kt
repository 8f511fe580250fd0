/*
 * A media route button for casting whose visibility and tint follow a CastViewModel taken from the
 * hosting activity, which must be a LifecycleOwner. init hooks the button into the cast framework
 * and click tracking. While the button is attached it observes castState, and
 * onCastButtonStateChanged hides it or recolours it for each new state.
 */
package com.veltavo.tve.presentation.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import app.ads.timeline.getActivity
import app.ads.timeline.isNotNull
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.account.viewmodels.CastViewModel as CastButtonViewModel
import com.diy.watcher.R
import com.google.android.gms.cast.framework.CastButtonFactory
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** A [MediaRouteButton] that listens to cast state. */
class CastMediaRouteButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : MediaRouteButton(context, attrs) {

    // getActivity() is evaluated when the delegate is built during construction, so a view with no
    // host activity throws here; only the view-model lookup waits until first use.
    private val castButtonViewModel: CastButtonViewModel by getActivity()!!.let { activity ->
        lazy { (activity as LifecycleOwner).getViewModel<CastButtonViewModel>() }
    }

    // Kept as a field so the same instance can be removed in onDetachedFromWindow.
    private val castStateObserver = Observer<CastButtonViewModel.CastState> { onCastButtonStateChanged(it) }

    init {
        // Casting is only wired up when a cast context is available.
        if (!isInEditMode && castButtonViewModel.castContext.isNotNull()) {
            CastButtonFactory.setUpMediaRouteButton(getActivity()!!, this)
        }

        // Click tracking is set up whether or not a cast context exists.
        setOnClickListener {
            InteractionTracker().trackClick(ButtonAction.CAST.label)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (castButtonViewModel.castContext.isNotNull()) {
            // The observer is bound to the activity's lifecycle rather than the view's, so the
            // removal on detach is what stops updates once the view leaves the window.
            castButtonViewModel.castState.observe(getActivity() as LifecycleOwner, castStateObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (castButtonViewModel.castContext.isNotNull()) {
            castButtonViewModel.castState.removeObserver(castStateObserver)
        }
    }

    private fun onCastButtonStateChanged(state: CastButtonViewModel.CastState) {
        // Always hidden inside PlayerModalActivity; elsewhere it is hidden only when the state is
        // UNAVAILABLE.
        val visible = getActivity() !is PlayerModalActivity && state != CastButtonViewModel.CastState.UNAVAILABLE
        visibility = if (visible) VISIBLE else GONE
        // Only CONNECTED gets the connected colour; every other state, UNAVAILABLE included, gets
        // the not-connected colour.
        val color = when (state) {
            CastButtonViewModel.CastState.CONNECTED -> R.color.cast_icon_connected
            else -> R.color.cast_icon_not_connected
        }
        background.setTint(ContextCompat.getColor(context, color))
    }
}
