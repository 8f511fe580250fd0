package app.discovery.player.presenter

/** Applies the presenter's dead-band filter with the "after initial dead band" check. */
internal class AfterDeadBandLazy(private val owner: DiscoveryPlayerPresenterDelegate) : Function0<Boolean> {

    override fun invoke(): Boolean {
        // Strictly greater, so a value equal to skipJumpMs falls to the within check instead.
        return owner.deadBandFilter { longValue -> longValue > owner.playerAttributes().skipJumpMs }
    }
}
