/*
 * Resolves a PlayerController from the given Koin scope on each invoke, so every call asks the
 * scope anew rather than holding an instance of its own.
 */
package app.discovery.player.presenter

import app.video.player.PlayerController
import org.koin.core.scope.Scope

class ClientAdLazyFactory(
    val scope: Scope,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: (() -> Any?)?
) : Function0<PlayerController> {
    // The lookup always runs without a qualifier or parameters.
    val qualifier: org.koin.core.qualifier.Qualifier? = null
    val parameters: org.koin.core.parameter.ParametersDefinition? = null

    override fun invoke() = scope.get<PlayerController>(PlayerController::class, qualifier, parameters)
}
