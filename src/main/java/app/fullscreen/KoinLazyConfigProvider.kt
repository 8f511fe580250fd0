package app.fullscreen

import app.player.PlayerController

class KoinLazyConfigProvider(private val scope: v.b.c.m.a,
                             qualifier : v.b.c.k.a?,
                             parameters: (() -> Any?)?): Function0<PlayerController> {
    // The passed qualifier and parameters are not kept; the lookup always uses none.
    private val qualifier: v.b.c.k.a? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Each call repeats the lookup; no result is cached here.
     */
    override operator fun invoke(): PlayerController {
        return scope.c(PlayerController::class, qualifier, parameters)
    }
}
