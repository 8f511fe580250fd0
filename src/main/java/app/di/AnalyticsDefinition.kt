/*
 * Koin definition that builds a FavoriteViewModel2 with no constructor arguments, ignoring both
 * scope and definition parameters.
 */
package app.di

import app.mylist.favorite.FavoriteViewModel2
import org.koin.core.scope.Scope

class AnalyticsDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, FavoriteViewModel2> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): FavoriteViewModel2 {
        return FavoriteViewModel2(
        )
    }
}
