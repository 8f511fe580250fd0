/*
 * Builds a LogoutErrorHandler for Koin, ignoring the definition parameters and filling both
 * constructor arguments by type lookup in the scope.
 */
package app.di.factories2

import app.playback.auth.LogoutErrorHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AlternateItemMapperFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return LogoutErrorHandler(
            scope.get(),
            scope.get()
        )

    }
}
