package app.di

import app.account.viewmodels.AppInfoViewModel
import org.koin.core.scope.Scope

/**
 * Koin factory for AppInfoViewModel; its single argument is resolved by parameter type.
 */
class ChromecastDefinition : Function2<Scope, v.b.c.j.a, AppInfoViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): AppInfoViewModel {
        return AppInfoViewModel(
            scope.get(),
        )
    }
}
