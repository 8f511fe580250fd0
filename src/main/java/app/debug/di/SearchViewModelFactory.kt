/*
 * Builds an EuPortabilityViewModel from the PortabilityResultsHolder found in the Koin scope; the
 * definition parameters passed by the caller are not used.
 */
package app.debug.di

import app.account.flow.PortabilityResultsHolder
import app.luna.page.EuPortabilityViewModel

object SearchViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, EuPortabilityViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): EuPortabilityViewModel = EuPortabilityViewModel(scope.get(PortabilityResultsHolder::class, null, null) as PortabilityResultsHolder)
}
