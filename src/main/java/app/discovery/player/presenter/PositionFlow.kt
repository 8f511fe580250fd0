/*
 * Maps each tick of the owner's position stream to the wrapper's position read at that moment; the
 * tick's own value is discarded.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

class PositionFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<Long>> {
    override fun invoke() = owner.positionObservable()
        .map { currentPositionMs(owner, it) }

    companion object {
        fun currentPositionMs(owner: DiscoveryPlayerPresenterDelegate, it: Long): Long {
            return owner.exoPlayerWrapper.getPositionMs(false)
        }
    }
}
