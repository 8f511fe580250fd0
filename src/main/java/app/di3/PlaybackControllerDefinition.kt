package app.di3

import app.core.player.PlayerController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds PlayerController from eleven scope lookups, resolved in argument order. parametersHolder
 * is ignored, and any type without a Koin binding makes the whole resolution throw.
 */
object PlaybackControllerDefinition : Function2<Scope, DefinitionParameters, PlayerController> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlayerController =
        PlayerController(
            playerEventBridge = scope.get(),
            audioRoutingState = scope.get(),
            playerSaveState = scope.get(),
            exoPlayerLifecycleObserver = scope.get(),
            castFacade = scope.get(),
            castPositionMapper = scope.get(),
            playbackListener = scope.get(),
            mediaSessionHelper = scope.get(),
            lazyServiceHolder = scope.get(),
            debugTextHelperController = scope.get(),
            context = scope.get(),
        )
}
