/*
 * Builds a FavoritesHolder for Koin, resolving its sdkHolder from the current scope by type.
 */
package app.di.factories

import app.links.data.FavoritesHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val AnalyticsFactory: Scope.(DefinitionParameters) -> FavoritesHolder = {
    FavoritesHolder(
        sdkHolder = get()
    )
}
