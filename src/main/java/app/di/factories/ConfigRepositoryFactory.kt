/*
 * Builds a LunaSdkReference for Koin, resolving lunaInitializer from the current scope by type.
 */
package app.di.factories

import app.links.data.LunaSdkReference
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ConfigRepositoryFactory: Scope.(DefinitionParameters) -> LunaSdkReference = {
    LunaSdkReference(
        lunaInitializer = get()
    )
}
