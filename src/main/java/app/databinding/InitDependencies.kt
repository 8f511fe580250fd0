/*
 * Bundles the Luna initializer, the feature initializer and two config sources, which the
 * callables and actions here read when run.
 */
package app.databinding

import app.links.data.ConfigLoader
import app.links.data.ConfigUseCaseHolder
import app.luna.LunaInitializer

class InitDependencies(
    val lunaSDK: LunaInitializer,
    val lunaSdkFeatureInitializer: SdkFeatureInitializer,
    val getConfigUseCase: ConfigLoader,
    val getAsyncCollectionsUseCase: ConfigUseCaseHolder,
)
