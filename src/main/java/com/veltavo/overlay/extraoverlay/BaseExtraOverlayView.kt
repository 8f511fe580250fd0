package com.veltavo.overlay.extraoverlay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource
import app.overlay.listener.PlayerOverlay
import player.listener.PlayerListener

/**
 * Extra player overlay whose logic lives in the presenter the subclass supplies. The player given
 * to onEvent is attached to that presenter, which drives this view's visibility.
 */
abstract class BaseExtraOverlayView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), PlayerListener, PlayerOverlay.VisibilityListener,
    LifecycleObserver {

    abstract fun getPresenter(): PlayerOverlay?

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun <V> onEvent(event: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource {
        getPresenter()?.attach(event)
    }

    override fun onStateChanged(state: Any) {
        // Visibility comes from the presenter, not from overlay state events.
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        getPresenter()?.onStop()
    }
}
