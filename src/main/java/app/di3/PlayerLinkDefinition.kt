/*
 * Koin definition that builds a TouchPatternTracker from a debug-view triggering pattern provider
 * and the debug view manager, both resolved from the scope.
 */
package app.di3

import app.debugoverlay.TouchPatternTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlayerLinkDefinition : Function2<Scope, DefinitionParameters, TouchPatternTracker> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): TouchPatternTracker =
        TouchPatternTracker(
            debugViewTriggeringPatternProvider = scope.get(),
            playerDebugViewManager = scope.get()
        )
}
