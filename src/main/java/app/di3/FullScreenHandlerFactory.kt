/*
 * Koin definition that wraps the FullscreenController, taken from the first definition parameter,
 * in a new FullScreenHolder.
 */
package app.di3

import app.fullscreen.FullScreenHolder
import app.fullscreen.FullscreenController
import org.koin.core.parameter.DefinitionParameters

val FullScreenHandlerFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> FullScreenHolder = { scope, (fullscreenController: FullscreenController) ->
    FullScreenHolder(fullscreenController)
}
