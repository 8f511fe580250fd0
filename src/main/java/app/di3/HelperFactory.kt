/*
 * Koin definition that builds a ContentRatingOverlayBinder, exposed as PlayerOverlay, from the
 * VisibilityListener parameter, Toggles from the calling scope and a LifecycleBridge from the
 * playerSession scope, which getOrCreateScope opens if absent.
 */
package app.di3

import app.contentrating.ContentRatingOverlayBinder
import f.a.b0.lifecycle.LifecycleBridge
import f.a.b0.lifecycle.Toggles
import app.overlay.listener.PlayerOverlay
import org.koin.core.parameter.DefinitionParameters

val HelperFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> PlayerOverlay = { scope, (view: PlayerOverlay.VisibilityListener) ->
    ContentRatingOverlayBinder(
        view,
        scope.get(Toggles::class, null, null),
        // Resolved from the "playerSession" scope, not from the calling scope.
        scope.getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).get(LifecycleBridge::class, null, null)
    )
}
