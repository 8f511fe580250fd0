package app.di3

import app.engine.Player
import app.player.controls.visibility.OverlayVisibilityController
import v.b.c.j.a

/**
 * Builds an OverlayVisibilityController from the Player entry and ignores the parameter holder.
 */
val PlaybackStatsFactory: (v.b.c.m.a, a) -> Any = { scope, _ ->
    OverlayVisibilityController(scope.c(Player::class, null, null))
}
