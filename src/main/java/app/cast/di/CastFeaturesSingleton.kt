/*
 * Builds CastFeaturesImpl from the CastFacade and the three feature objects, each resolved from
 * the scope with null qualifier and parameters. In AppModules this backs the CastFeatures single,
 * so the facade it receives is the core module's UnavailableCastFacade.
 */
package app.cast.di

import app.cast.facade.CastFacade
import cast.features.AudioFeature
import cast.features.CastFeaturesImpl
import cast.features.CommandFeature
import cast.features.InteractorFeature

object CastFeaturesSingleton : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return CastFeaturesImpl(scope.get(CastFacade::class, null, null) as CastFacade, scope.get(AudioFeature::class, null, null) as AudioFeature, scope.get(InteractorFeature::class, null, null) as InteractorFeature, scope.get(CommandFeature::class, null, null) as CommandFeature)
    }
}
