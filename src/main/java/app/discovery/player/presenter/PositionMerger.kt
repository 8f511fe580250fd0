/*
 * Builds the position stream by merging two sources: ticks from positionObservable, each replaced
 * by a fresh live-window reading from playerEventsCoordinator, and seek values pushed into
 * seekSubject, passed through unchanged.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

internal class PositionMerger(private val owner: DiscoveryPlayerPresenterDelegate) : Function0<Observable<Long>> {

    override fun invoke(): Observable<Long> {
        return Observable.merge(
                owner.positionObservable()
                        .map { currentPosition(owner, it) },
                owner.seekSubject.subject
        )
    }

    companion object {

        @JvmStatic
        fun currentPosition(owner: DiscoveryPlayerPresenterDelegate, value: Long) =
                owner.playerEventsCoordinator.currentTimeMs()
    }
}
