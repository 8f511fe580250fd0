package app.di3

import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Aggregates the segment, exception and track monitors. All three need ExtraDebugInfoHelper, and
 * the exception and track monitors also need PlayerDebugViewManager.
 */
object DebugTrackerDefinition : Function2<Scope, ParametersHolder, DebugInformationTrackerProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DebugInformationTrackerProvider =
        DebugInformationTrackerProvider(
            playerSegmentMonitor = scope.get(),
            playerExceptionMonitor = scope.get(),
            trackMonitor = scope.get()
        )
}
