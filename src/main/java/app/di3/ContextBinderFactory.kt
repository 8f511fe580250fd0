/*
 * Builds a PlayerEventSource from the PlayerController and CastController resolved in the same
 * Koin scope; Koin throws if either has no definition there.
 */
package app.di3

import app.cast.CastController
import app.discovery.player.presenter.PlayerEventSource
import app.player2.PlayerController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextBinderFactory {
    val instance: (Scope, DefinitionParameters) -> PlayerEventSource = { scp, _ ->
        PlayerEventSource(scp.get<PlayerController>(), scp.get<CastController>())
    }
}
