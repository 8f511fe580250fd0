package app.di3

import app.contentrating.ContentRatingOverlayBinder
import f.a.b0.lifecycle.LifecycleBridge
import f.a.b0.lifecycle.Toggles
import app.overlay.listener.PlayerOverlay
import v.b.c.j.a

/**
 * The overlay view is the first parameter. Toggles comes from the calling scope, unlike the
 * lifecycle bridge below.
 */
val HelperFactory: (v.b.c.m.a, a) -> Any = { scope, (view: PlayerOverlay) ->
    ContentRatingOverlayBinder(
        view,
        scope.c(Toggles::class, null, null),
        // Resolved from the "playerSession" scope, not from the calling scope.
        scope.f_4.b("playerSession", PlayerScopes.playerScope).c(LifecycleBridge::class, null, null)
    )
}
