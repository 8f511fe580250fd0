/*
 * Builds Koin definition parameters holding the delegate's fullscreenController(), read at invoke
 * time rather than at construction.
 */
package app.discovery.player.presenter

import org.koin.core.parameter.DefinitionParameters

import org.koin.core.parameter.parametersOf

internal class ToOptionalSource(private val owner: DiscoveryPlayerPresenterDelegate) : Function0<DefinitionParameters> {

    override fun invoke(): DefinitionParameters {
        return parametersOf(owner.fullscreenController())
    }
}
