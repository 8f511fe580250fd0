/*
 * Builds overlay-related objects that depend on the player view, using the app.video.player
 * PlayerController rather than the app.player2 one used by other factories in this package.
 */
package app.di3

import android.view.View
import app.fullscreen.FullscreenController
import app.fullscreen.FullscreenStateSaver
import app.overlay.OverlayActionFilter
import app.overlay.listener.OverlayRegistry
import app.video.player.PlayerController
import com.veltavo.playerview.DiscoveryMediaPlayerView
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlayerViewFactory {
    /**
     * Callers must pass a View as the first parameter, as PlayerViewHolderFactory does through
     * ViewSupplier; reading it throws when no parameter is supplied.
     */
    val instance: (Scope, DefinitionParameters) -> OverlayActionFilter = { scp, params ->
        val playerView: View = params.component1()
        OverlayActionFilter(scp.get<PlayerController>(), scp.get<OverlayRegistry>())
    }
}

/**
 * Destructures the first parameter as the DiscoveryMediaPlayerView that the controller wraps, and
 * looks up FullscreenStateSaver by class with no qualifier and no parameters.
 */
val FullscreenControllerFactory: (Scope, DefinitionParameters) -> FullscreenController = { scope, (view: DiscoveryMediaPlayerView) ->
    FullscreenController(view, scope.get(FullscreenStateSaver::class, null, null))
}
