/*
 * Builds an AudioFeatureImpl around the container's AudioTrackController, which the module binds
 * to the CastAudioTrackController singleton, so the feature drives that shared controller.
 */
package app.cast.di

import cast.audio.AudioTrackController
import cast.features.AudioFeatureImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoggerAdapterDefinition : Function2<Scope, DefinitionParameters, AudioFeatureImpl> {
    override fun invoke(
        single : Scope,
        it : DefinitionParameters
    ): AudioFeatureImpl {
        return AudioFeatureImpl(
            single.get(
                AudioTrackController::class, null, null)
        )
    }
}
