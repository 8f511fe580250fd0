package app.di3

import app.engine.Player
import playback.core.PlayerPositionSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

/**
 * The Player is the first parameter, and the other argument comes from scope.androidContext().
 */
val PlayerControllerFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Any = { scope, (player: Player) ->
    PlayerPositionSource(scope.androidContext(), player)
}
