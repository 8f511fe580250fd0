package app.fullscreen

import app.video.player.PlayerController

class KoinLazyConfigProvider(private val scope: org.koin.core.scope.Scope,
                             qualifier : org.koin.core.qualifier.Qualifier?,
                             parameters: (() -> Any?)?): Function0<PlayerController> {
    // The passed qualifier and parameters are not kept; the lookup always uses none.
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: org.koin.core.parameter.ParametersDefinition? = null

    /**
     * Each call repeats the lookup; no result is cached here.
     */
    override operator fun invoke(): PlayerController {
        return scope.get(PlayerController::class, qualifier, parameters)
    }
}
