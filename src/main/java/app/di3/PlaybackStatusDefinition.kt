package app.di3

import app.player.controls.CastOverlay
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The nested CastOverlay.PlayerHolder wraps PlaybackSessionController, the same dependency that
 * PlaybackActionDispatcher takes.
 */
object PlaybackStatusDefinition : Function2<Scope, ParametersHolder, CastOverlay.PlayerHolder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CastOverlay.PlayerHolder =
        CastOverlay.PlayerHolder(
            playbackSessionController = scope.get()
        )
}
