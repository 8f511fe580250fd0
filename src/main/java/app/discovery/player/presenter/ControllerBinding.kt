package app.discovery.player.presenter

import org.koin.core.parameter.parametersOf

class ControllerBinding(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Reads playerControls from the wrapper each time invoke is called.
     */
    override fun invoke() = parametersOf(owner.exoPlayerWrapper.playerControls)
}
