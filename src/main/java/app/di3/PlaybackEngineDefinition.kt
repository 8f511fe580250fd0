package app.di3

import app.debugoverlay.DebugTextHelperController
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces DebugTextHelperController, which PlayerController consumes. Resolving it also pulls in
 * PlayerDebugViewManager.
 */
object PlaybackEngineDefinition : Function2<Scope, ParametersHolder, DebugTextHelperController> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DebugTextHelperController =
        DebugTextHelperController(
            context = scope.get(),
            extraDebugInfoHelper = scope.get(),
            playerDebugViewManager = scope.get()
        )
}
