/*
 * Builds an AuthInteractionHolder for Koin, with stateHolder resolved from the current scope by
 * type.
 */
package app.di.factories

import app.links.data.AuthInteractionHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val DeviceInfoFactory: Scope.(DefinitionParameters) -> AuthInteractionHolder = {
    AuthInteractionHolder(
        stateHolder = get()
    )
}
