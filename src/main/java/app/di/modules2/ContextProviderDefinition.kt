/*
 * Factory function that builds an AuthLauncher around a single dependency, which the Koin scope
 * resolves from the constructor's parameter type.
 */
package app.di.modules2

import app.analytics.events.AuthLauncher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextProviderDefinition : (Scope, DefinitionParameters) -> AuthLauncher {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AuthLauncher {
        return AuthLauncher(scope.get())
    }
}
