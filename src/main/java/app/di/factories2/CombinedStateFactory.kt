/*
 * Builds a CollectionErrorHandler for Koin; both constructor arguments are resolved by type from
 * the scope, and params go unused.
 */
package app.di.factories2

import app.playback.CollectionErrorHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CombinedStateFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return CollectionErrorHandler(
            scope.get(),
            scope.get()
        )

    }
}
