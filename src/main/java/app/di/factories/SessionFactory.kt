/*
 * Builds an AuthStatusUpdater for Koin; lunaInitializer and stateHolder are both resolved from the
 * current scope by type.
 */
package app.di.factories

import app.links.data.AuthStatusUpdater
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val SessionFactory: Scope.(DefinitionParameters) -> AuthStatusUpdater = {
    AuthStatusUpdater(
        lunaInitializer = get(),
        stateHolder = get()
    )
}
