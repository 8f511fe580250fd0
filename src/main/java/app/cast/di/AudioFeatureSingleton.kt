package app.cast.di

import app.cast.facade.CastFacade
import cast.features.AudioFeatureImpl

object AudioFeatureSingleton : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        // The facade is the audio track controller here, so this feature needs only the
        // CastFacade binding of coreModule.
        return AudioFeatureImpl(scope.get(CastFacade::class, null, null) as CastFacade)
    }
}
