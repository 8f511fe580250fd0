/*
 * Wraps the scope's DiscoveryEventTracker in a TrackerHolder. Because the object is internal, only
 * this module can reference it.
 */
package app.di.modules2

import app.analytics.events.TrackerHolder
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HandlerTrackerFactory : (Scope, DefinitionParameters) -> TrackerHolder {
    override fun invoke(scope: Scope, params: DefinitionParameters): TrackerHolder {
        return TrackerHolder(scope.get<DiscoveryEventTracker>())
    }
}
