package app.discovery.player.presenter

class ControlsSubjectFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Reads owner.controllerSubject.value anew each time invoke is called.
     */
    override fun invoke() = owner.controllerSubject.value
}
