package app.di

import app.account.viewmodels.SplashScreenViewModel
import org.koin.core.scope.Scope

/**
 * Each of the seven arguments is resolved by its parameter's inferred type; a missing definition
 * throws at creation.
 */
class SearchDefinition : Function2<Scope, v.b.c.j.a, SplashScreenViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): SplashScreenViewModel {
        return SplashScreenViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
