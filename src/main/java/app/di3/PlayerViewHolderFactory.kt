/*
 * Builds a PlayerOverlayController for a given player view and resolves its dependencies,
 * including an OverlayActionFilter created for that same view.
 */
package app.di3

import android.view.View
import app.overlay.OverlayActionFilter
import app.video.player.PlayerController
import app.player.controls.PlaybackActionDispatcher
import app.player.controls.PlayerOverlayController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlayerViewHolderFactory {
    /**
     * The view comes from the caller's first parameter and goes both to the controller and,
     * through ViewSupplier, to the OverlayActionFilter definition, whose parameters
     * KoinHelper.viewParameters builds from it.
     */
    val instance: (Scope, DefinitionParameters) -> PlayerOverlayController = { scp, params ->
        val playerView: View = params.component1()
        val playbackActionDispatcher = scp.get<PlaybackActionDispatcher>()
        val playerController = scp.get<PlayerController>()
        val overlayActionFilter = scp.get<OverlayActionFilter>(parameters = ViewSupplier(playerView))
        PlayerOverlayController(playerView, playbackActionDispatcher, playerController, overlayActionFilter)
    }
}
