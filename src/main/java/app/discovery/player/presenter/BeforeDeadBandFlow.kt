package app.discovery.player.presenter

import io.reactivex.Observable

class BeforeDeadBandFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    /**
     * Passes isNotNearEnd; DeadBandFinalFlow passes isNearEnd to the same vodTimeEvents.
     */
    override fun invoke() = owner.vodTimeEvents(owner::isNotNearEnd)
}
