/*
 * Builds a UrlEventSender for Koin, resolving lunaInitializer from the current scope by type.
 */
package app.di.factories

import app.links.data.UrlEventSender
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val PinFactory: Scope.(DefinitionParameters) -> UrlEventSender = {
    UrlEventSender(
        lunaInitializer = get()
    )
}
