/*
 * Mutable slot pairing an optional player with its presenter. The presenter defaults to the no-op
 * one, so callers never need a null check on it.
 */
package app.playlist.presenter

import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController

class PresenterHolder<V> where V : PlayerObservables, V : PlaylistController {
    var playList: V? = null
    var presenter: Presenter = Presenter.NO_OP
}
