/*
 * Koin definition building a ContentViewModel whose one constructor argument is resolved from the
 * scope by type; parameters go unused.
 */
package app.di

import app.deeplink.ContentViewModel
import org.koin.core.scope.Scope

class ConfigDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, ContentViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): ContentViewModel {
        return ContentViewModel(
            scope.get(),
        )
    }
}
