/*
 * Builds a LoginErrorHandler with both constructor arguments taken by type from the Koin scope,
 * ignoring any definition parameters.
 */
package app.di.factories2

import app.playback.auth.LoginErrorHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PagingSourceFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return LoginErrorHandler(
            scope.get(),
            scope.get()
        )

    }
}
