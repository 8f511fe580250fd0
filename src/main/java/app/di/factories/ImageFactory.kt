/*
 * Builds a FavoriteStateHolder for Koin, resolving configHolder from the current scope by type.
 */
package app.di.factories

import app.links.data.FavoriteStateHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ImageFactory: Scope.(DefinitionParameters) -> FavoriteStateHolder = {
    FavoriteStateHolder(
        configHolder = get()
    )
}
