/*
 * Hands out OverlayRegistry as referenced, not constructed, so every call returns that same value
 * and ignores scope and parameters.
 */
package app.di3

import app.overlay.listener.OverlayRegistry
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ControllerProvider {
    val instance: (Scope, DefinitionParameters) -> OverlayRegistry = { scp, _ ->
        OverlayRegistry
    }
}
