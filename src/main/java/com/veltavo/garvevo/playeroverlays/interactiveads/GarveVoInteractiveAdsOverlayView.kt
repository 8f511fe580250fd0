/*
 * Declares an interactive-ads overlay as a ConstraintLayout that takes part in player listening
 * and Koin lookup. Its Koin instance comes from KoinManager.initKoin when the view is constructed.
 * onEvent does nothing with the player it receives, and onStateChanged ignores every state.
 */
package com.veltavo.garvevo.playeroverlays.interactiveads

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.koin.KoinAccessor
import app.di.koin.KoinManager
import player.listener.PlayerListener
import app.media.core.player.api.PositionSource
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import org.koin.core.Koin

class GarveVoInteractiveAdsOverlayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), KoinAccessor, PlayerListener {

  /**
   * Runs at construction, so Koin is set up before the view is ever attached.
   */
  override val koinInstance: Koin = KoinManager.initKoin(context)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    TODO("init presenter")
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    TODO("release presenter")
  }

  override fun <V> onEvent(player: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource {
  }

  override fun onStateChanged(state: Any) = Unit

}
