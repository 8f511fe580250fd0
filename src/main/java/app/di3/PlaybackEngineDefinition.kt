/*
 * Koin definition that builds a DebugTextHelperController from a context, the extra debug info
 * helper and the debug view manager, all resolved from the scope.
 */
package app.di3

import app.debugoverlay.DebugTextHelperController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackEngineDefinition : Function2<Scope, DefinitionParameters, DebugTextHelperController> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DebugTextHelperController =
        DebugTextHelperController(
            context = scope.get(),
            extraDebugInfoHelper = scope.get(),
            playerDebugViewManager = scope.get()
        )
}
