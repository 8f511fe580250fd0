/*
 * Koin definition that wires the app.player2 PlayerController from eleven collaborators, each
 * resolved from the scope.
 */
package app.di3

import app.player2.PlayerController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackControllerDefinition : Function2<Scope, DefinitionParameters, PlayerController> {
    /**
     * The arguments are named, so their order here need not match the constructor's. Kotlin still
     * evaluates them top to bottom, so the first lookup that cannot be resolved throws before the
     * remaining ones run.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlayerController =
        PlayerController(
            exoPlayerEventHandler = scope.get(),
            seekMediator = scope.get(),
            exoPlayerInstanceState = scope.get(),
            exoPlayerLifecycleObserver = scope.get(),
            castInteractor = scope.get(),
            playerTimeConversionUtil = scope.get(),
            playbackStoppedUseCase = scope.get(),
            mediaSession = scope.get(),
            config = scope.get(),
            debugTextViewHelperProvider = scope.get(),
            context = scope.get(),
        )
}
