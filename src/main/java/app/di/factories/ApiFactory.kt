/*
 * Builds a FavoritesRepoHolder for Koin, with sdkHolder resolved from the current scope by type.
 */
package app.di.factories

import app.links.data.FavoritesRepoHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ApiFactory: Scope.(DefinitionParameters) -> FavoritesRepoHolder = {
    FavoritesRepoHolder(
        sdkHolder = get()
    )
}
