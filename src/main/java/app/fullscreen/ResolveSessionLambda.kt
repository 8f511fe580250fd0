/*
 * Looks up a PlayerControlsView in the given Koin scope on each invoke, passing on the
 * constructor's parameters definition, while the qualifier field it passes is always null.
 */
package app.fullscreen

import app.discovery.player.presenter.PlayerControlsView
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ResolveSessionLambda(private val scope: Scope, qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<PlayerControlsView> {
    private val qualifier: Qualifier? = null

    override fun invoke(): PlayerControlsView = scope.get(PlayerControlsView::class, qualifier, parameters)
}
