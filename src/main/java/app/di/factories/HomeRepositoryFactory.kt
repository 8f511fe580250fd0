/*
 * Builds an ItemUpdatePublisher for Koin, resolving lunaInitializer from the current scope by
 * type.
 */
package app.di.factories

import app.links.data.ItemUpdatePublisher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val HomeRepositoryFactory: Scope.(DefinitionParameters) -> ItemUpdatePublisher = {
    ItemUpdatePublisher(
        lunaInitializer = get()
    )
}
