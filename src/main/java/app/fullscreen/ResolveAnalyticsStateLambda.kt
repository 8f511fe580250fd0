/*
 * Looks up a PlayerDebugViewManager in the given Koin scope on each invoke; the qualifier and
 * parameters fields it passes are both initialised to null, so neither is used.
 */
package app.fullscreen

import app.debugoverlay.PlayerDebugViewManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ResolveAnalyticsStateLambda(private val scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?)
    : Function0<PlayerDebugViewManager> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): PlayerDebugViewManager = scope.get(PlayerDebugViewManager::class, qualifier, parameters)
}
