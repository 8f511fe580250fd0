/*
 * Declares the two Koin modules that KoinBootstrap loads, built directly from BeanDefinition
 * objects. Each definition names a bound class and takes one of this package's provider objects as
 * its factory function. Each is marked Single, so the container calls the provider once on first
 * request and reuses the result afterwards. The feature providers resolve CastFacade, which here
 * only the core module declares, so both modules must be loaded into the same container.
 */
package app.cast.di

import app.cast.facade.CastFacade
import cast.features.AudioFeature
import cast.features.CastFeatures
import cast.features.CommandFeature
import cast.features.InteractorFeature
import app.cast.tracks.Singleton

object AppModules {
    @JvmField
    val coreModule: org.koin.core.module.Module = org.koin.dsl.module(false, false, { val module: org.koin.core.module.Module = this
        val kind = org.koin.core.definition.Kind.Single
        val definition = org.koin.core.definition.BeanDefinition<Any>(null, null, CastFacade::class)
        // Requests for CastFacade therefore receive an UnavailableCastFacade.
        definition.definition = UnavailableFacadeSingleton
        definition.kind = kind
        // Options(false, false) leaves start-up creation and overriding off. The instance is built
        // lazily, and a clashing definition for the same class does not silently replace this one.
        module.declareDefinition(definition, org.koin.core.definition.Options(false, false))
        val definition2 = org.koin.core.definition.BeanDefinition<Any>(null, null, Singleton::class)
        definition2.definition = NullSingletonProvider
        definition2.kind = kind
        module.declareDefinition(definition2, org.koin.core.definition.Options(false, false))
    })

    @JvmField
    val featureModule: org.koin.core.module.Module = org.koin.dsl.module(false, false, { val module: org.koin.core.module.Module = this
        val kind = org.koin.core.definition.Kind.Single
        val definition = org.koin.core.definition.BeanDefinition<Any>(null, null, AudioFeature::class)
        definition.definition = AudioFeatureSingleton
        definition.kind = kind
        module.declareDefinition(definition, org.koin.core.definition.Options(false, false))
        val definition2 = org.koin.core.definition.BeanDefinition<Any>(null, null, InteractorFeature::class)
        definition2.definition = InteractorFeatureSingleton
        definition2.kind = kind
        module.declareDefinition(definition2, org.koin.core.definition.Options(false, false))
        val definition3 = org.koin.core.definition.BeanDefinition<Any>(null, null, CommandFeature::class)
        definition3.definition = CommandFeatureSingleton
        definition3.kind = kind
        module.declareDefinition(definition3, org.koin.core.definition.Options(false, false))
        val definition4 = org.koin.core.definition.BeanDefinition<Any>(null, null, CastFeatures::class)
        definition4.definition = CastFeaturesSingleton
        definition4.kind = kind
        module.declareDefinition(definition4, org.koin.core.definition.Options(false, false))
    })

}
