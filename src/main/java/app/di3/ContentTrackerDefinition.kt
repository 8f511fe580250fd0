package app.di3

import app.debugoverlay.events.PlayerExceptionMonitor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces PlayerExceptionMonitor, one of the three monitors that DebugInformationTrackerProvider
 * aggregates.
 */
object ContentTrackerDefinition : Function2<Scope, ParametersHolder, PlayerExceptionMonitor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayerExceptionMonitor =
        PlayerExceptionMonitor(
            playerEventBridge = scope.get(),
            extraDebugInfoHelper = scope.get(),
            playerDebugViewManager = scope.get()
        )
}
