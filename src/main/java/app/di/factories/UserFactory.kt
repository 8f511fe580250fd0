/*
 * Builds a ConfigUseCaseHolder for Koin, resolving configLoader from the current scope by type.
 */
package app.di.factories

import app.links.data.ConfigUseCaseHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val UserFactory: Scope.(DefinitionParameters) -> ConfigUseCaseHolder = {
    ConfigUseCaseHolder(
        configLoader = get()
    )
}
