package app.discovery.player.presenter

import org.koin.core.parameter.parametersOf

internal class ToOptionalSource(private val owner: DiscoveryPlayerPresenterDelegate) : Function0<Optional<FullscreenController>> {

    /**
     * The fullscreen controller is read at every invoke, not once at construction.
     */
    override fun invoke(): Optional<FullscreenController> {
        return parametersOf(owner.fullscreenController())
    }
}
