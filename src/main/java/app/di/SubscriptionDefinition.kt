/*
 * Koin definition building an OnboardingViewModel from two constructor arguments, each resolved
 * from the scope by its inferred type; definition parameters go unused.
 */
package app.di

import app.account.viewmodels.OnboardingViewModel
import org.koin.core.scope.Scope

class SubscriptionDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, OnboardingViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): OnboardingViewModel {
        return OnboardingViewModel(
            scope.get(),
            scope.get()
        )
    }
}
