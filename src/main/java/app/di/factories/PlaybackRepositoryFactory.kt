/*
 * Builds a ConfigHolder for Koin, resolving getConfigUseCase from the current scope by type.
 */
package app.di.factories

import app.links.data.ConfigHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val PlaybackRepositoryFactory: Scope.(DefinitionParameters) -> ConfigHolder = {
    ConfigHolder(
        getConfigUseCase = get()
    )
}
