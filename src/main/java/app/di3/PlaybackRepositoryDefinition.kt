package app.di3

import app.player.controls.PlaybackActionDispatcher
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolving this dispatcher builds or fetches PlaybackSessionController, and through it the whole
 * player graph.
 */
object PlaybackRepositoryDefinition : Function2<Scope, ParametersHolder, PlaybackActionDispatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaybackActionDispatcher =
        PlaybackActionDispatcher(playbackSessionController = scope.get())
}
