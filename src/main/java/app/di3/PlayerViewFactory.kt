package app.di3

import android.view.View
import app.overlay.OverlayActionFilter
import app.overlay.listener.OverlayRegistry
import app.player.PlayerController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlayerViewFactory {
    /**
     * The first definition parameter must be the player view. PlayerViewHolderFactory supplies it
     * through ViewSupplier.
     */
    val instance: (Scope, DefinitionParameters) -> OverlayActionFilter = { scp, params ->
        val playerView: View = params.component1()
        OverlayActionFilter(scp.get<PlayerController>(), scp.get<OverlayRegistry>())
    }
}
