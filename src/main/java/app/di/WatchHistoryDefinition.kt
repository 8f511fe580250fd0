package app.di

import app.account.viewmodels.AccountMenuViewModel
import org.koin.core.scope.Scope

/**
 * All four AccountMenuViewModel arguments are resolved from the scope by parameter type.
 */
class WatchHistoryDefinition : Function2<Scope, v.b.c.j.a, AccountMenuViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): AccountMenuViewModel {
        return AccountMenuViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
