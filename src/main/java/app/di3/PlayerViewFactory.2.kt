package app.di3

import app.fullscreen.FullscreenController
import app.fullscreen.FullscreenStateSaver
import com.veltavo.playerview.DiscoveryMediaPlayerView
import org.koin.core.parameter.DefinitionParameters

/**
 * The caller must pass the DiscoveryMediaPlayerView as the first parameter.
 */
val PlayerViewFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Any = { scope, (view: DiscoveryMediaPlayerView) ->
    FullscreenController(view, scope.get(FullscreenStateSaver::class, null, null))
}
