package app.di

import app.mylist.favorite.FavoriteViewModel2
import org.koin.core.scope.Scope

/**
 * FavoriteViewModel2 takes no arguments, so nothing is resolved from the scope.
 */
class AnalyticsDefinition : Function2<Scope, v.b.c.j.a, FavoriteViewModel2> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): FavoriteViewModel2 {
        return FavoriteViewModel2(
        )
    }
}
