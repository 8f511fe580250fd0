package app.di

import app.account.viewmodels.PagerViewModel
import org.koin.core.scope.Scope

/**
 * PagerViewModel takes no arguments, so nothing is resolved from the scope.
 */
class OfflineDefinition : Function2<Scope, v.b.c.j.a, PagerViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): PagerViewModel {
        return PagerViewModel(
        )
    }
}
