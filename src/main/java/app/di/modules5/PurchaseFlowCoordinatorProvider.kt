/*
 * Builds a PurchaseFlowCoordinator for Koin from five dependencies taken from the resolving scope.
 * params is never read, and one argument type without a definition fails the whole call.
 */
package app.di.modules5

import app.playback.purchase.PurchaseFlowCoordinator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PurchaseFlowCoordinatorProvider : Function2<Scope, DefinitionParameters, PurchaseFlowCoordinator> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PurchaseFlowCoordinator {
        // All five arguments are resolved by type at each position.
        return PurchaseFlowCoordinator(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
