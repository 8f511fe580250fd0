/*
 * Wires a PlayerControlsBinder with the scope's PlaybackActionDispatcher, TimeBarScrubRelay and
 * ControlsBinder, in that constructor order; resolution fails if any one of them has no
 * definition.
 */
package app.di3

import app.mapping.TimeBarScrubRelay
import app.player.controls.ControlsBinder
import app.player.controls.PlaybackActionDispatcher
import app.player.controls.PlayerControlsBinder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlayerServiceFactory {
    val instance: (Scope, DefinitionParameters) -> PlayerControlsBinder = { scp, _ ->
        PlayerControlsBinder(
            scp.get<PlaybackActionDispatcher>(),
            scp.get<TimeBarScrubRelay>(),
            scp.get<ControlsBinder>()
        )
    }
}
