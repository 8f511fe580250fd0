/*
 * Overlay contract: show, hide, a stop hook, and attach to one target that must implement all
 * three player interfaces.
 */
package app.overlay.listener

import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource

interface PlayerOverlay {
  fun show()
  fun hide()
  fun <V> attach(target: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource
  fun onStop()

  interface VisibilityListener {
    fun setVisibility(visible: Boolean)
  }
}
