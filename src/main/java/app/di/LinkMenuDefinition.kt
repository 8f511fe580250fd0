/*
 * Koin definition building an AboutMenuViewModel from two constructor arguments, each resolved
 * from the scope by its inferred type; parameters go unused.
 */
package app.di

import app.account.viewmodels.AboutMenuViewModel
import org.koin.core.scope.Scope

class LinkMenuDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AboutMenuViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): AboutMenuViewModel {
        return AboutMenuViewModel(
            scope.get(),
            scope.get()
        )
    }
}
