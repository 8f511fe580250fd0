/*
 * Koin definition that builds an AdPlaybackController from two dependencies resolved by type from
 * the scope, ignoring the definition parameters.
 */
package app.di3

import player.ad.discovery.AdPlaybackController
import org.koin.core.scope.Scope

object ContentLoaderDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AdPlaybackController> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): AdPlaybackController =
        AdPlaybackController(
            scope.get(),
            scope.get()
        )
}
