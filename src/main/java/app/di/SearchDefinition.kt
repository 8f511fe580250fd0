/*
 * Koin definition building a SplashScreenViewModel from seven constructor arguments, each fetched
 * from the scope by the type expected at its position; definition parameters are ignored and a
 * missing binding fails resolution.
 */
package app.di

import app.account.viewmodels.SplashScreenViewModel
import org.koin.core.scope.Scope

class SearchDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SplashScreenViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): SplashScreenViewModel {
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
