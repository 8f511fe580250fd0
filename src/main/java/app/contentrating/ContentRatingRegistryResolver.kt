/*
 * Resolves a PlayerOverlay from the stored Koin scope on each invocation, passing the stored
 * qualifier and parameters definition unchanged to scope.get.
 */
package app.contentrating

import app.overlay.listener.PlayerOverlay

class ContentRatingRegistryResolver(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> PlayerOverlay? {
    override fun invoke(): PlayerOverlay? {
        return scope.get(PlayerOverlay::class, qualifier, parameters)
    }
}
