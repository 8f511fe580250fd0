/*
 * Displays a pause-ad image supplied by a PauseAdPresenter that the view creates for itself.
 * Player state and pause-ad visibility streams reach the presenter through onEvent. Creative ids
 * arrive through onStateChanged and go into the presenter's image cache, and the presenter draws
 * by calling back showBitmap. All subscriptions live in the presenter's disposables, which are
 * cleared when the view leaves the window.
 */
package com.veltavo.garvevo.playeroverlays.pausead.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.rxkotlin.addTo as compositeWith
import com.diy.watcher.R
import zendavio.presenter.PauseAdImageView
import zendavio.presenter.PauseAdPresenter
import player.ad.discovery.CreativeIdHolder
import app.video.player.PlayerController
import player.listener.PlayerListener
import app.media.core.player.api.PositionSource
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController

internal class PauseAdOverlayViewImpl @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), PauseAdImageView, PlayerListener {

    val presenter: PauseAdPresenter

    init {
        presenter = PauseAdPresenter(context, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing rather than disposing lets a later onEvent add subscriptions again after the
        // view is re-attached.
        presenter.disposables.clear()
    }

    override fun showBitmap(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.pauseAdImage).setImageBitmap(bitmap)
    }

    /*
    * Creative Id
    **/
    override fun onStateChanged(state: Any) {
        // Other state types are ignored; only a CreativeIdHolder replaces the cached ad data.
        if (state is CreativeIdHolder) {
          //provide creative id to presenter
          presenter.imageCache.adData = state
        }
    }

    /**
     * Requires the player to be a PlayerController, or the cast throws. Each call adds two more
     * subscriptions, which last until the view is detached.
     */
    override fun <V> onEvent(player: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource {
        (player as PlayerController).apply {
            //handle state
            handleState(this)
            onPlayEvent(this)
        }
    }

    private fun handleState(controller: PlayerController) {
        controller.playerStateObservable
                .subscribe { presenter.handleState(controller, it) }
                .compositeWith(presenter.disposables)
    }

    private fun onPlayEvent(controller: PlayerController) {
        controller.isPauseAdOverlayVisibleObservable
                .subscribe(presenter::onShownChanged)
                .compositeWith(presenter.disposables)
    }
}
