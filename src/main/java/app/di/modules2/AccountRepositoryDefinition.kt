/*
 * Supplies a factory function that builds an EntitlementChecker from two dependencies the Koin
 * scope resolves by their parameter types.
 */
package app.di.modules2

import app.playlist.presenter.EntitlementChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountRepositoryDefinition : (Scope, DefinitionParameters) -> EntitlementChecker {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): EntitlementChecker {
        return EntitlementChecker(scope.get(), scope.get())
    }
}
