/*
 * Looks up a PlayerPositionSource in the given Koin scope on each invoke, passing on the
 * constructor's parameters definition, while the qualifier field it passes is always null.
 */
package app.fullscreen

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import playback.core.PlayerPositionSource

internal class ResolveEventLambda(private val scope: Scope, qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<PlayerPositionSource> {
    private val qualifier: Qualifier? = null

    override fun invoke(): PlayerPositionSource = scope.get(PlayerPositionSource::class, qualifier, parameters)
}
