/*
 * Builds a LinkLoader whose single dependency, sonicRepository, is resolved by type from the Koin
 * scope; params are ignored.
 */
package app.di.factories2

import app.playback.LinkLoader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PresenterFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return LinkLoader(
            sonicRepository = scope.get()
        )

    }
}
