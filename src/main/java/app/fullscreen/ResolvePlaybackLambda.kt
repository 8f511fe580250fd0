/*
 * Looks up an AudioRoutingState in the given Koin scope each time it is invoked; its own qualifier
 * and parameters fields are both null, so neither is used.
 */
package app.fullscreen

import app.player2.AudioRoutingState
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ResolvePlaybackLambda(private val scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?)
    : Function0<AudioRoutingState> {
    private val qualifier: Qualifier? = null
    private val parameters: ParametersDefinition? = null

    override fun invoke(): AudioRoutingState = scope.get(AudioRoutingState::class, qualifier, parameters)
}
