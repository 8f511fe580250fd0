/*
 * Factory function that builds an AppPageSource, passing a scope-resolved value as its named
 * context argument.
 */
package app.di.modules2

import app.settings.AppPageSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StorageBridgeDefinition : (Scope, DefinitionParameters) -> AppPageSource {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AppPageSource {
        return AppPageSource(context = scope.get())
    }
}
