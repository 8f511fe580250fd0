package app.cast.di

import app.cast.facade.CastFacade
import cast.features.AudioFeature
import cast.features.CastFeaturesImpl
import cast.features.CommandFeature
import cast.features.InteractorFeature

object CastFeaturesSingleton : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Combines the facade with the three feature bindings, and all four must resolve or the
        // construction fails.
        return CastFeaturesImpl(scope.c(CastFacade::class, null, null) as CastFacade, scope.c(AudioFeature::class, null, null) as AudioFeature, scope.c(InteractorFeature::class, null, null) as InteractorFeature, scope.c(CommandFeature::class, null, null) as CommandFeature)
    }
}
