package app.discovery.player.presenter

import io.reactivex.Observable

/** Rewind dead band: vodTimeEvents with the "within initial dead band" check. */
internal class WithinDeadBandLazy(private val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {

    override fun invoke(): Observable<PlayerEvent.Signal> {
        // A value equal to skipJumpMs counts as within the dead band, not after it.
        return owner.vodTimeEvents { longValue -> !(longValue > owner.playerAttributes().skipJumpMs) }
    }
}
