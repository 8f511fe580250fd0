/*
 * Koin definition building an AppInfoViewModel whose one constructor argument is resolved from the
 * scope by its type; parameters go unused.
 */
package app.di

import app.account.viewmodels.AppInfoViewModel
import org.koin.core.scope.Scope

class ChromecastDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AppInfoViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): AppInfoViewModel {
        return AppInfoViewModel(
            scope.get(),
        )
    }
}
