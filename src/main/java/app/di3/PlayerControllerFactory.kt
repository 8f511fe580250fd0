package app.di3

import app.video.player.PlayerController as Player
import playback.core.PlayerPositionSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

/**
 * The Player is the first parameter, and the other argument comes from scope.androidContext().
 */
val PlayerControllerFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> PlayerPositionSource = { scope, (player: Player) ->
    PlayerPositionSource(scope.androidContext(), player)
}
