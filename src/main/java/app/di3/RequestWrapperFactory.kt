/*
 * Builds a SeekControlsBinder around the scope's PlaybackActionDispatcher, the same type that
 * PlayerServiceFactory and PlayerViewHolderFactory also resolve.
 */
package app.di3

import app.player.controls.PlaybackActionDispatcher
import app.player.controls.SeekControlsBinder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RequestWrapperFactory {
    val instance: (Scope, DefinitionParameters) -> SeekControlsBinder = { scp, _ ->
        val playbackActionDispatcher = scp.get<PlaybackActionDispatcher>()
        SeekControlsBinder(playbackActionDispatcher)
    }
}
