/*
 * Koin definition function that builds a ProductsSonicCoordinator from two scope lookups. The
 * definition parameters are ignored, and either missing type fails resolution.
 */
package app.di.modules5

import app.playback.purchase.ProductsSonicCoordinator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductsSonicCoordinatorProvider : Function2<Scope, DefinitionParameters, ProductsSonicCoordinator> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ProductsSonicCoordinator {
        // Both arguments are resolved by type at each position.
        return ProductsSonicCoordinator(
            scope.get(),
            scope.get()
        )
    }
}
