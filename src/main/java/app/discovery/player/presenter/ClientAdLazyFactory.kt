package app.discovery.player.presenter

import app.player.PlayerController
import v.b.c.m.a

/**
 * The qualifier and parameters constructor arguments are accepted but never read.
 */
class ClientAdLazyFactory(
    val scope: a,
    qualifier: v.b.c.k.a?,
    parameters: (() -> Any?)?
) : Function0<PlayerController> {
    // The lookup always runs without a qualifier or parameters.
    val qualifier: v.b.c.k.a? = null
    val parameters: (() -> Any?)? = null

    override fun invoke() = scope.c(PlayerController::class, qualifier, parameters)
}
