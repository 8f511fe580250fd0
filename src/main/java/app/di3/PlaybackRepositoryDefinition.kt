/*
 * Koin definition that wraps the scope's discoveryPlayer dependency in a PlaybackActionDispatcher.
 */
package app.di3

import app.player.controls.PlaybackActionDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackRepositoryDefinition : Function2<Scope, DefinitionParameters, PlaybackActionDispatcher> {
    /**
     * The definition parameters are unused, so a caller cannot supply a different player through
     * them.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlaybackActionDispatcher =
        PlaybackActionDispatcher(discoveryPlayer = scope.get())
}
