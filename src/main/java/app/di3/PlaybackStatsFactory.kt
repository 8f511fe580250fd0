/*
 * Koin definition building an OverlayVisibilityController around the PlayerController resolved
 * from the scope; definition parameters are ignored.
 */
package app.di3

import app.video.player.PlayerController as Player
import app.player.controls.visibility.OverlayVisibilityController
import org.koin.core.parameter.DefinitionParameters

val PlaybackStatsFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> OverlayVisibilityController = { scope, _ ->
    OverlayVisibilityController(scope.get(Player::class, null, null))
}
