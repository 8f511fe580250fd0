/*
 * Builds a CastAvailabilityHolder for Koin, resolving both castAvailabilityChecker and context
 * from the current scope by type.
 */
package app.di.modules2

import app.cast.auth.CastAvailabilityHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val TrackingServiceFactory: Scope.(DefinitionParameters) -> CastAvailabilityHolder = {
    CastAvailabilityHolder(
        castAvailabilityChecker = get(),
        context = get()
    )
}
