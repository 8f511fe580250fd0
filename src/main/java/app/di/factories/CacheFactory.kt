/*
 * Builds a LinkedContentLoader for Koin, taking its source from the current scope by type.
 */
package app.di.factories

import app.links.data.LinkedContentLoader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CacheFactory: Scope.(DefinitionParameters) -> LinkedContentLoader = {
    LinkedContentLoader(
        source = get()
    )
}
