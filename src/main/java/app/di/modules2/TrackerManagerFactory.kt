/*
 * Builds a SearchTracker around the scope's DiscoveryEventTracker, the same dependency that
 * HandlerTrackerFactory wraps in a TrackerHolder.
 */
package app.di.modules2

import app.analytics.events.SearchTracker
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrackerManagerFactory : (Scope, DefinitionParameters) -> SearchTracker {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchTracker {
        return SearchTracker(scope.get<DiscoveryEventTracker>())
    }
}
