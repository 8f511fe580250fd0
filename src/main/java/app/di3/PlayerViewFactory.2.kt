package app.di3

import app.fullscreen.FullscreenController
import app.fullscreen.FullscreenStateSaver
import com.veltavo.playerview.DiscoveryMediaPlayerView
import v.b.c.j.a

/**
 * The caller must pass the DiscoveryMediaPlayerView as the first parameter.
 */
val PlayerViewFactory: (v.b.c.m.a, a) -> Any = { scope, (view: DiscoveryMediaPlayerView) ->
    FullscreenController(view, scope.c(FullscreenStateSaver::class, null, null))
}
