/*
 * Builds an AuthMigrationManager for Koin from four scope lookups; eclUseCase is fetched
 * explicitly as the Endpoints definition, while the other three are resolved by their parameter
 * types.
 */
package app.di.factories

import app.cast.auth.AuthMigrationManager
import app.links.data.Endpoints
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val StreamFactory: Scope.(DefinitionParameters) -> AuthMigrationManager = {
    AuthMigrationManager(
        context = get(),
        eclUseCase = get<Endpoints>(),
        legacyTokenProvider = get(),
        getConfigUseCase = get()
    )
}
