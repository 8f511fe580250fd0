/*
 * Returns a fresh UnavailableCastFacade, which AppModules registers as the core module's
 * CastFacade single.
 */
package app.cast.di

import app.cast.facade.UnavailableCastFacade

object UnavailableFacadeSingleton : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return UnavailableCastFacade()
    }
}
