/*
 * Resolves a DiscoveryEventTracker from the given Koin scope, with an optional qualifier and
 * parameters, each time it is invoked. As a no-argument function it can be passed straight to
 * lazy().
 */
package app.analytics.events

import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TrackerFactory(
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
