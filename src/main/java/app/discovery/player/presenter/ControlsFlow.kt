package app.discovery.player.presenter

class ControlsFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Calls fullscreenController() on every invoke and returns its fullscreenModeSubject.
     */
    override fun invoke() = owner.fullscreenController().fullscreenModeSubject
}
