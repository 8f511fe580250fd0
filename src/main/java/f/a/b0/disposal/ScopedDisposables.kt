/*
 * Holds a CompositeDisposable so that subscriptions can be grouped and disposed of together.
 */
package f.a.b0.disposal

import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import io.reactivex.disposables.CompositeDisposable

class ScopedDisposables(playerStates: BehaviorStateHolder<PlayerEvent>) {

  val disposables = CompositeDisposable()
}
