package app.di3

import app.fullscreen.FullScreenHolder
import app.fullscreen.FullscreenController
import v.b.c.j.a

/**
 * Only the first parameter is used. The scope argument goes unused.
 */
val FullScreenHandlerFactory: (v.b.c.m.a, a) -> Any = { scope, (fullscreenController: FullscreenController) ->
    FullScreenHolder(fullscreenController)
}
