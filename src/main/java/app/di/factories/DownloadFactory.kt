/*
 * Builds a ContentRepositoryHolder for Koin, resolving its source from the current scope by type.
 */
package app.di.factories

import app.links.data.ContentRepositoryHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val DownloadFactory: Scope.(DefinitionParameters) -> ContentRepositoryHolder = {
    ContentRepositoryHolder(
        source = get()
    )
}
