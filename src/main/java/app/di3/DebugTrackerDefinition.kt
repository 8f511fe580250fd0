/*
 * Koin definition that assembles a DebugInformationTrackerProvider from three trackers (segment,
 * error and tracks), each fetched from the scope.
 */
package app.di3

import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DebugTrackerDefinition : Function2<Scope, DefinitionParameters, DebugInformationTrackerProvider> {
    /**
     * If any tracker definition is missing, the lookup throws, so this never yields a provider
     * with an absent tracker.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): DebugInformationTrackerProvider =
        DebugInformationTrackerProvider(
            segmentInformationTracker = scope.get(),
            errorInformationTracker = scope.get(),
            tracksInformationTracker = scope.get()
        )
}
