/*
 * Koin definition building an AccountMenuViewModel from four constructor arguments, each fetched
 * from the scope by the type expected at its position; definition parameters go unused.
 */
package app.di

import app.account.viewmodels.AccountMenuViewModel
import org.koin.core.scope.Scope

class WatchHistoryDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AccountMenuViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): AccountMenuViewModel {
        return AccountMenuViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
