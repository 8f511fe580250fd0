/*
 * Builds a SonicSessionSyncUseCase, resolving its sonicRepository dependency by type from the Koin
 * scope; params are ignored.
 */
package app.di.factories2

import app.ui.errors.SonicSessionSyncUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WrapperFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return SonicSessionSyncUseCase(
            sonicRepository = scope.get()
        )

    }
}
