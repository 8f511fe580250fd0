/*
 * Wraps the app.cast.player CastPlayer, not the cast2 or remote variants used elsewhere, in a
 * CommandFeatureImpl bound as the CommandFeature single.
 */
package app.cast.di

import cast.features.CommandFeatureImpl
import app.cast.player.CastPlayer

object CommandFeatureSingleton : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        return CommandFeatureImpl(scope.get(CastPlayer::class, null, null) as CastPlayer)
    }
}
