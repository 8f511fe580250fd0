/*
 * Koin definition that builds a DefaultNetworkAllowance around one dependency resolved by type
 * from the scope; the definition parameters are unused.
 */
package app.di3

import f.a.b0.network.DefaultNetworkAllowance
import org.koin.core.scope.Scope

object CacheWrapperDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, DefaultNetworkAllowance> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): DefaultNetworkAllowance =
        DefaultNetworkAllowance(
            scope.get()
        )
}
