/*
 * Resolves a DiscoveryEventTracker from the given Koin scope, with an optional qualifier and
 * parameters, on each call. The trackers pass it to lazy() so the lookup waits until first use.
 */
package app.analytics.events

import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TrackerProvider(
    private val scope: Scope,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : (() -> DiscoveryEventTracker) {

    override fun invoke(): DiscoveryEventTracker = scope.get(
        DiscoveryEventTracker::class,
        qualifier,
        parameters
    )
}
