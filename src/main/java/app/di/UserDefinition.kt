package app.di

import app.account.viewmodels.LoadPageViewModel
import org.koin.core.scope.Scope

/**
 * Koin factory for LoadPageViewModel; scope.get() throws if no matching definition is registered.
 */
class UserDefinition : Function2<Scope, v.b.c.j.a, LoadPageViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): LoadPageViewModel {
        return LoadPageViewModel(
            scope.get(),
        )
    }
}
