/*
 * Koin definition that builds a PagerViewModel with no constructor arguments, ignoring scope and
 * definition parameters.
 */
package app.di

import app.account.viewmodels.PagerViewModel
import org.koin.core.scope.Scope

class OfflineDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PagerViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): PagerViewModel {
        return PagerViewModel(
        )
    }
}
