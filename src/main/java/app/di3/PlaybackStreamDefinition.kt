package app.di3

import app.mapping.PlaybackTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces PlaybackTracker, which VideoAboutToEndManager takes as its playbackTracker argument.
 */
object PlaybackStreamDefinition : Function2<Scope, ParametersHolder, PlaybackTracker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaybackTracker =
        PlaybackTracker(
            playerEventSource = scope.get(),
            extraDebugInfoHelper = scope.get()
        )
}
