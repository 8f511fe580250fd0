/*
 * Resolves a FullscreenController from the given Koin scope on each invoke, forwarding the stored
 * parameters function as the Koin parameters definition.
 */
package app.discovery.player.presenter

import app.fullscreen.FullscreenController
import org.koin.core.scope.Scope

class PlaybackLazyFactory(
    val scope: Scope,
    qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: (() -> Any?)?
) : Function0<FullscreenController> {
    // The lookup always runs without a qualifier.
    val qualifier: org.koin.core.qualifier.Qualifier? = null

    override fun invoke() = scope.get<FullscreenController>(FullscreenController::class, qualifier, parameters as org.koin.core.parameter.ParametersDefinition?)
}
