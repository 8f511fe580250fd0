/*
 * Builds a WelcomePageLoader for Koin; collectionSource and configLoader are both resolved from
 * the scope by type.
 */
package app.di.factories

import app.links.data.WelcomePageLoader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val AuthFactory: Scope.(DefinitionParameters) -> WelcomePageLoader = {
    WelcomePageLoader(
        collectionSource = get(),
        configLoader = get()
    )
}
