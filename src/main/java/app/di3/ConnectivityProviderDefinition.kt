/*
 * Koin definition that picks a ConnectivityProvider implementation by OS API level, wrapping the
 * same ConnectivityHolder in either branch.
 */
package app.di3

import f.a.b0.network.ConnectivityHolder
import f.a.b0.network.ConnectivityProvider
import com.veltavo.utils.connectivity.DefaultConnectivityProvider
import com.veltavo.utils.connectivity.LegacyConnectivityProvider
import org.koin.core.scope.Scope

object ConnectivityProviderDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, ConnectivityProvider> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): ConnectivityProvider =
        with(scope) {
            // The level is read from an Int bound under a qualifier rather than from the platform,
            // so whatever that binding holds decides the branch.
            val osVersion = get<Int>(AppModules.sdkVersionQualifier)
            val wrapper = get<ConnectivityHolder>()
            // API level 24 and newer
            if (osVersion >= 24) {
                // Level 24 itself lands here because the comparison is inclusive; 23 falls to the
                // legacy provider.
                DefaultConnectivityProvider(wrapper)
            } else {
                LegacyConnectivityProvider(wrapper)
            }
        }
}
