/*
 * Koin definition that builds a PlayerSegmentMonitor from the exoPlayerEventHandler, the extra
 * debug info helper and the player events coordinator, all resolved from the scope.
 */
package app.di3

import app.debugoverlay.events.PlayerSegmentMonitor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreamAnalyticsDefinition : Function2<Scope, DefinitionParameters, PlayerSegmentMonitor> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlayerSegmentMonitor =
        PlayerSegmentMonitor(
            exoPlayerEventHandler = scope.get(),
            extraDebugInfoHelper = scope.get(),
            playerEventsCoordinator = scope.get()
        )
}
