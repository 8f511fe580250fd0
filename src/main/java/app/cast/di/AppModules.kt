package app.cast.di

import app.cast.facade.CastFacade
import cast.features.AudioFeature
import cast.features.CastFeatures
import cast.features.CommandFeature
import cast.features.InteractorFeature
import app.cast.tracks.Singleton

/**
 * featureModule resolves CastFacade, which coreModule binds, and KoinBootstrap always loads the
 * two modules together.
 */
object AppModules {
    @JvmField
    val coreModule: v.b.c.i.a = s.b.f.a.H(false, false, { module: v.b.c.i.a ->
        val kind = v.b.c.e.b.Single
        // One kind value is reused, so every definition in this module is registered as Single.
        val definition = v.b.c.e.a<Any>(null, null, CastFacade::class)
        definition.c(UnavailableFacadeSingleton)
        definition.d(kind)
        module.a(definition, v.b.c.e.c(false, false))
        val definition2 = v.b.c.e.a<Any>(null, null, Singleton::class)
        definition2.c(NullSingletonProvider)
        definition2.d(kind)
        module.a(definition2, v.b.c.e.c(false, false))
    }, 3)

    /**
     * Every binding below shares the Single kind, and CastFeatures needs the three preceding
     * features plus CastFacade.
     */
    @JvmField
    val featureModule: v.b.c.i.a = s.b.f.a.H(false, false, { module: v.b.c.i.a ->
        val kind = v.b.c.e.b.Single
        val definition = v.b.c.e.a<Any>(null, null, AudioFeature::class)
        definition.c(AudioFeatureSingleton)
        definition.d(kind)
        module.a(definition, v.b.c.e.c(false, false))
        val definition2 = v.b.c.e.a<Any>(null, null, InteractorFeature::class)
        definition2.c(InteractorFeatureSingleton)
        definition2.d(kind)
        module.a(definition2, v.b.c.e.c(false, false))
        val definition3 = v.b.c.e.a<Any>(null, null, CommandFeature::class)
        definition3.c(CommandFeatureSingleton)
        definition3.d(kind)
        module.a(definition3, v.b.c.e.c(false, false))
        val definition4 = v.b.c.e.a<Any>(null, null, CastFeatures::class)
        definition4.c(CastFeaturesSingleton)
        definition4.d(kind)
        module.a(definition4, v.b.c.e.c(false, false))
    }, 3)

}
