/*
 * Wraps the resolved CastFacade in an InteractorFeatureImpl. Within AppModules, that facade is the
 * core module's UnavailableCastFacade.
 */
package app.cast.di

import app.cast.facade.CastFacade
import cast.features.InteractorFeatureImpl

object InteractorFeatureSingleton : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return InteractorFeatureImpl(scope.get(CastFacade::class, null, null) as CastFacade)
    }
}
