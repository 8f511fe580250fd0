/*
 * Looks up a LifecycleBridge in the given Koin scope each time it is invoked; its own qualifier
 * and parameters fields are both null, so neither is used.
 */
package app.fullscreen

import f.a.b0.lifecycle.LifecycleBridge
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ResolveLifecycleLambda(private val scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?)
    : Function0<LifecycleBridge> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): LifecycleBridge = scope.get(LifecycleBridge::class, qualifier, parameters)
}
