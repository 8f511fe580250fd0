/*
 * Builds a SplashTokenHolder for Koin, resolving tokenStore from the current scope by type.
 */
package app.di.factories

import app.links.data.SplashTokenHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ProgressFactory: Scope.(DefinitionParameters) -> SplashTokenHolder = {
    SplashTokenHolder(
        tokenStore = get()
    )
}
