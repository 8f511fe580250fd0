/*
 * Builds a NetworkTracker from the scope's ConnectivityManager and KnownNetworks.
 * KnownNetworksFactory also builds from a ConnectivityManager, so both share one service when it
 * is bound as a singleton.
 */
package app.di.modules2

import android.net.ConnectivityManager
import com.veltavo.tve.data.model.events.KnownNetworks
import com.veltavo.tve.data.model.events.NetworkTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NetworkTrackerFactory : (Scope, DefinitionParameters) -> NetworkTracker {
    override fun invoke(scope: Scope, params: DefinitionParameters): NetworkTracker {
        return NetworkTracker(scope.get<ConnectivityManager>(), scope.get<KnownNetworks>())
    }
}
