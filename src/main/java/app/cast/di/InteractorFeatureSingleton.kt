package app.cast.di

import app.cast.facade.CastFacade
import cast.features.InteractorFeatureImpl

object InteractorFeatureSingleton : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Requires a CastFacade binding, which coreModule supplies as UnavailableCastFacade.
        return InteractorFeatureImpl(scope.c(CastFacade::class, null, null) as CastFacade)
    }
}
