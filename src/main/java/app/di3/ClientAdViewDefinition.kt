/*
 * Builds an AdPresenterImpl from a caller-supplied view client plus a controls dispatcher resolved
 * from the scope.
 */
package app.di3

import player.ad.ui.AdPresenterImpl
import player.ad.ui.AdViewClient
import org.koin.core.scope.Scope

object ClientAdViewDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AdPresenterImpl> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): AdPresenterImpl = with(scope) {
        // The first definition parameter must be an AdViewClient, so callers pass it when
        // requesting this.
        val (clientAdView: AdViewClient) = params

        AdPresenterImpl(
            playerControlsDispatcher = get(),
            viewClient = clientAdView
        )
    }
}
