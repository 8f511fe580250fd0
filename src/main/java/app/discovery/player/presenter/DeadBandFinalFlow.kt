package app.discovery.player.presenter

import io.reactivex.Observable

class DeadBandFinalFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    /**
     * Same vodTimeEvents as BeforeDeadBandFlow; only the predicate passed to it differs.
     */
    override fun invoke() = owner.vodTimeEvents(owner::isNearEnd)
}
