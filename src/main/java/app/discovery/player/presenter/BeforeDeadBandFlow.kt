package app.discovery.player.presenter

class BeforeDeadBandFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Passes isBeforeFinalDeadBand; DeadBandFinalFlow passes isWithinFinalDeadBand to the same
     * deadBandFlow.
     */
    override fun invoke() = owner.deadBandFlow(owner::isBeforeFinalDeadBand)
}
