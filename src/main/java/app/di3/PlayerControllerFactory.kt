package app.di3

import app.engine.Player
import playback.core.PlayerPositionSource
import s.b.f.g
import v.b.c.j.a

/**
 * The Player is the first parameter, and the other argument comes from scope.g().
 */
val PlayerControllerFactory: (v.b.c.m.a, a) -> Any = { scope, (player: Player) ->
    PlayerPositionSource(scope.g(), player)
}
