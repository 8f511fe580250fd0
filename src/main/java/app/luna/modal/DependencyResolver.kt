/*
 * Resolves a BackPressConsumer from a Koin scope, optionally by qualifier and parameters. Because
 * it is a function object, it can be handed straight to Kotlin's lazy delegate.
 */
package app.luna.modal

import app.backpress.BackPressConsumer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DependencyResolver(
    private val scope: Scope,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null
) : () -> BackPressConsumer {
    override fun invoke(): BackPressConsumer =
        scope.get(qualifier = qualifier, parameters = parameters)
}
