package app.di

import app.account.viewmodels.FavoriteViewModel
import org.koin.core.scope.Scope

/**
 * Koin factory for FavoriteViewModel; its single argument is resolved by parameter type.
 */
class ProfileDefinition : Function2<Scope, v.b.c.j.a, FavoriteViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): FavoriteViewModel {
        return FavoriteViewModel(
            scope.get(),
        )
    }
}
