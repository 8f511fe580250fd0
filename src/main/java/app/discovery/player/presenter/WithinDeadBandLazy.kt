package app.discovery.player.presenter

/** Applies the presenter's dead-band filter with the "within initial dead band" check. */
internal class WithinDeadBandLazy(private val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        // A value equal to skipJumpMs counts as within the dead band, not after it.
        return owner.deadBandFilter { longValue -> !(longValue > owner.playerAttributes().skipJumpMs) }
    }
}
