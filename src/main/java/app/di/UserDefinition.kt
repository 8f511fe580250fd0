/*
 * Koin definition building a LoadPageViewModel whose one constructor argument is resolved from the
 * scope by type; parameters go unused.
 */
package app.di

import app.account.viewmodels.LoadPageViewModel
import org.koin.core.scope.Scope

class UserDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, LoadPageViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): LoadPageViewModel {
        return LoadPageViewModel(
            scope.get(),
        )
    }
}
