package app.discovery.player.presenter

import io.reactivex.Observable

class DurationFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<Long>> {
    override fun invoke() = owner.positionObservable()
        .map { durationMs(owner, it) }

    companion object {
        /**
         * The incoming tick is ignored; the duration is read from the player at emission time.
         */
        fun durationMs(owner: DiscoveryPlayerPresenterDelegate, it: Long): Long {
            return owner.playerEventsCoordinator.duration
        }
    }
}
