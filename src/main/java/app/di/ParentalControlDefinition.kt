/*
 * Koin definition building a SearchViewModel from two constructor arguments, each resolved from
 * the scope by its inferred type; parameters go unused.
 */
package app.di

import app.account.viewmodels.SearchViewModel
import org.koin.core.scope.Scope

class ParentalControlDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SearchViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): SearchViewModel {
        return SearchViewModel(
            scope.get(),
            scope.get()
        )
    }
}
