/*
 * Koin definition that builds a PlaybackTracker from the player events coordinator and the extra
 * debug info helper, both taken from the scope.
 */
package app.di3

import app.mapping.PlaybackTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackStreamDefinition : Function2<Scope, DefinitionParameters, PlaybackTracker> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlaybackTracker =
        PlaybackTracker(
            playerEventsCoordinator = scope.get(),
            extraDebugInfoHelper = scope.get()
        )
}
