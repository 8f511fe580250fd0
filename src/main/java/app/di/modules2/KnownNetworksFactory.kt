/*
 * Builds KnownNetworks from the scope's ConnectivityManager, which is a type that
 * ConnectivityManagerProvider can supply.
 */
package app.di.modules2

import android.net.ConnectivityManager
import com.veltavo.tve.data.model.events.KnownNetworks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KnownNetworksFactory : (Scope, DefinitionParameters) -> KnownNetworks {
    override fun invoke(scope: Scope, params: DefinitionParameters): KnownNetworks {
        return KnownNetworks(scope.get<ConnectivityManager>())
    }
}
