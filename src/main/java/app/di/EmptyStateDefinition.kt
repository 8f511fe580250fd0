/*
 * Koin definition that builds a StateViewModel with no constructor arguments, ignoring both scope
 * and definition parameters.
 */
package app.di

import app.account.viewmodels.StateViewModel
import org.koin.core.scope.Scope

class EmptyStateDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, StateViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): StateViewModel {
        return StateViewModel(
        )
    }
}
