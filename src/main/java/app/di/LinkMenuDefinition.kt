package app.di

import app.account.viewmodels.AboutMenuViewModel
import org.koin.core.scope.Scope

/**
 * Both AboutMenuViewModel arguments are resolved from the scope by parameter type.
 */
class LinkMenuDefinition : Function2<Scope, v.b.c.j.a, AboutMenuViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): AboutMenuViewModel {
        return AboutMenuViewModel(
            scope.get(),
            scope.get()
        )
    }
}
