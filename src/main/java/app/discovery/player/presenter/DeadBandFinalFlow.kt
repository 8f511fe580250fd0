package app.discovery.player.presenter

class DeadBandFinalFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Same deadBandFlow as BeforeDeadBandFlow; only the predicate passed to it differs.
     */
    override fun invoke() = owner.deadBandFlow(owner::isWithinFinalDeadBand)
}
