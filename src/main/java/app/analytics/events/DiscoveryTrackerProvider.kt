package app.analytics.events

import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DiscoveryTrackerProvider(
        // The scope to load the dependency from.
        private val scope: Scope,
        // The qualifier of the dependency.
        private val qualifier: Qualifier? = null,
        // Parameters to use in the instantiation of the dependency.
        private val parameters: ParametersDefinition? = null
    ): () -> DiscoveryEventTracker {
    /**
     * Resolves on every call, so the scope's definition decides whether callers share one tracker;
     * with no matching definition, scope.get throws.
     */
    override fun invoke(): DiscoveryEventTracker {
        return scope.get(DiscoveryEventTracker::class, qualifier, parameters)
    }
}
