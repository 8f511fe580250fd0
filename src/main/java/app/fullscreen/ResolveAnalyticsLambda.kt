/*
 * Looks up a NetworkAllowance in the given Koin scope each time it is invoked; its own qualifier
 * and parameters fields are both null, so neither is used.
 */
package app.fullscreen

import f.a.b0.network.NetworkAllowance
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ResolveAnalyticsLambda(private val scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?)
    : Function0<NetworkAllowance> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): NetworkAllowance = scope.get(NetworkAllowance::class, qualifier, parameters)
}
