/*
 * Listener for player state changes and events. The where clause on onEvent requires the argument
 * to implement all three player API interfaces at once.
 */
package player.listener

import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource

interface PlayerListener {
    fun onStateChanged(state: Any)
    fun <V> onEvent(event: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource
}
