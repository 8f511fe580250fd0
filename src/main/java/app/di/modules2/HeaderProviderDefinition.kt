/*
 * Factory function returning a new DefaultNavItemProvider on each call; it needs nothing from the
 * scope and ignores passed parameters.
 */
package app.di.modules2

import app.ui.setup.DefaultNavItemProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HeaderProviderDefinition : (Scope, DefinitionParameters) -> DefaultNavItemProvider {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DefaultNavItemProvider {
        return DefaultNavItemProvider()
    }
}
