package app.di

import app.account.viewmodels.StateViewModel
import org.koin.core.scope.Scope

/**
 * StateViewModel takes no arguments, so nothing is resolved from the scope.
 */
class EmptyStateDefinition : Function2<Scope, v.b.c.j.a, StateViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): StateViewModel {
        return StateViewModel(
        )
    }
}
