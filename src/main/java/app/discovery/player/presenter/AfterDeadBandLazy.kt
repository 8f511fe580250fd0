package app.discovery.player.presenter

import io.reactivex.Observable

/** Rewind dead band: vodTimeEvents with the "after initial dead band" check. */
internal class AfterDeadBandLazy(private val owner: DiscoveryPlayerPresenterDelegate) : Function0<Observable<PlayerEvent.Signal>> {

    override fun invoke(): Observable<PlayerEvent.Signal> {
        // Strictly greater, so a value equal to skipJumpMs falls to the within check instead.
        return owner.vodTimeEvents { longValue -> longValue > owner.playerAttributes().skipJumpMs }
    }
}
