/*
 * Builds an EuPortabilityCoordinator for Koin from two dependencies taken from the resolving
 * scope. The definition parameters are ignored, and a missing definition for either type fails the
 * call.
 */
package app.di.modules5

import app.playback.entitlements.EuPortabilityCoordinator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EuPortabilityCoordinatorProvider : Function2<Scope, DefinitionParameters, EuPortabilityCoordinator> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EuPortabilityCoordinator {
        // Both arguments are resolved by type at each position.
        return EuPortabilityCoordinator(
            scope.get(),
            scope.get()
        )
    }
}
