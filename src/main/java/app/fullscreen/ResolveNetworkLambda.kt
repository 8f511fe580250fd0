/*
 * Looks up a DebugKeyController in the given Koin scope each time it is invoked; its own qualifier
 * and parameters fields are both null, so neither is used.
 */
package app.fullscreen

import app.debugoverlay.DebugKeyController
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ResolveNetworkLambda(private val scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?)
    : Function0<DebugKeyController> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): DebugKeyController = scope.get(DebugKeyController::class, qualifier, parameters)
}
