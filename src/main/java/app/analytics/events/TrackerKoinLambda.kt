/*
 * Adapts a Koin scope to a no-argument function returning DiscoveryEventTracker; each invocation
 * asks the scope for one using the stored qualifier and parameters.
 */
package app.analytics.events

import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TrackerKoinLambda(
    private val scope: Scope,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> DiscoveryEventTracker {
    override fun invoke(): DiscoveryEventTracker {
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
