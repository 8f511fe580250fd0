/*
 * Builds a PlayerControlsView from the app.video.player PlayerController, a TrackSelectionFactory
 * and the nested CastOverlay.PlayerHolder, all resolved from the scope in constructor order;
 * parameters are ignored.
 */
package app.di3

import app.video.player.PlayerController
import app.player.controls.PlayerControlsView
import app.player.controls.CastOverlay
import app.track.selection.TrackSelectionFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionFactory {
    val instance: (Scope, DefinitionParameters) -> PlayerControlsView = { scp, _ ->
        PlayerControlsView(
            scp.get<PlayerController>(),
            scp.get<TrackSelectionFactory>(),
            scp.get<CastOverlay.PlayerHolder>()
        )
    }
}
