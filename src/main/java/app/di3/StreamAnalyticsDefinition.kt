package app.di3

import app.debugoverlay.events.PlayerSegmentMonitor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs the event bridge, the event source and ExtraDebugInfoHelper.
 * DebugInformationTrackerProvider consumes the resulting monitor.
 */
object StreamAnalyticsDefinition : Function2<Scope, ParametersHolder, PlayerSegmentMonitor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayerSegmentMonitor =
        PlayerSegmentMonitor(
            playerEventBridge = scope.get(),
            extraDebugInfoHelper = scope.get(),
            playerEventSource = scope.get()
        )
}
