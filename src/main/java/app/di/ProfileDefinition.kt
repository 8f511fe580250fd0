/*
 * Koin definition building a FavoriteViewModel whose one constructor argument is resolved from the
 * scope by type; parameters go unused.
 */
package app.di

import app.account.viewmodels.FavoriteViewModel
import org.koin.core.scope.Scope

class ProfileDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, FavoriteViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): FavoriteViewModel {
        return FavoriteViewModel(
            scope.get(),
        )
    }
}
