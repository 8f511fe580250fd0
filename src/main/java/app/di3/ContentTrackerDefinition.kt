/*
 * Koin factory function that builds a PlayerExceptionMonitor, resolving each constructor argument
 * from the given scope and ignoring the definition parameters.
 */
package app.di3

import app.debugoverlay.events.PlayerExceptionMonitor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContentTrackerDefinition : Function2<Scope, DefinitionParameters, PlayerExceptionMonitor> {
    /**
     * Each scope.get() takes its type from the constructor parameter and throws when nothing in
     * the scope matches.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlayerExceptionMonitor =
        PlayerExceptionMonitor(
            exoPlayerEventHandler = scope.get(),
            extraDebugInfoHelper = scope.get(),
            playerDebugViewManager = scope.get()
        )
}
