package app.discovery.player.presenter

import org.koin.core.parameter.DefinitionParameters

import org.koin.core.parameter.parametersOf

class ControllerBinding(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<DefinitionParameters> {
    /**
     * Reads playerView from the wrapper each time invoke is called.
     */
    override fun invoke() = parametersOf(owner.exoPlayerWrapper.playerView)
}
