/*
 * Looks up a PlayerPresenter in the given Koin scope on each invoke, passing on the constructor's
 * parameters definition; the qualifier field it uses is always null.
 */
package app.fullscreen

import f.a.player.PlayerPresenter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ResolveComponentLambda(private val scope: Scope, qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<PlayerPresenter> {
    private val qualifier: Qualifier? = null

    override fun invoke(): PlayerPresenter = scope.get(PlayerPresenter::class, qualifier, parameters)
}
