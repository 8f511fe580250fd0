package app.di3

import app.fullscreen.FullscreenStateSaver
import s.b.f.g
import v.b.c.j.a

/**
 * The parameter holder is ignored, so this saver depends only on the scope.
 */
val SessionStateFactory: (v.b.c.m.a, a) -> Any = { scope, _ ->
    FullscreenStateSaver(scope.g())
}
