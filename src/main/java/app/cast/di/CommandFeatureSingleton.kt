package app.cast.di

import cast.features.CommandFeatureImpl
import app.cast.sender.core.player.CastPlayer

object CommandFeatureSingleton : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Depends on the player-package CastPlayer, not the core or remote CastPlayer types.
        return CommandFeatureImpl(scope.c(CastPlayer::class, null, null) as CastPlayer)
    }
}
