/*
 * Builds an EntitlementsCheckCoordinator, filling its two constructor arguments by type from the
 * Koin scope; a missing definition makes Koin throw at resolution.
 */
package app.di.factories2

import app.playback.entitlements.EntitlementsCheckCoordinator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ItemControllerFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return EntitlementsCheckCoordinator(
            scope.get(),
            scope.get()
        )

    }
}
