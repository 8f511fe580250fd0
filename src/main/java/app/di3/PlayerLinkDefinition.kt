package app.di3

import app.debugoverlay.TouchPatternTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces TouchPatternTracker by combining DebugPatternProvider with PlayerDebugViewManager.
 * Parameters are unused.
 */
object PlayerLinkDefinition : Function2<Scope, ParametersHolder, TouchPatternTracker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TouchPatternTracker =
        TouchPatternTracker(
            debugPatternProvider = scope.get(),
            playerDebugViewManager = scope.get()
        )
}
