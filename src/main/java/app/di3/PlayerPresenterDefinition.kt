/*
 * Koin definition that assembles an OverlayController from seven scope dependencies, each fetched
 * by the explicit type argument shown, which fixes the binding Koin looks up; nothing here creates
 * them, so every one, including the Handler, must already be bound.
 */
package app.di3

import android.os.Handler
import player.ad.discovery.AdPlaybackController
import app.contentrating.ContentRatingOverlayPresenter
import app.video.player.PlayerController
import app.overlay.OverlayController
import app.overlay.listener.OverlayRegistry
import app.player.controls.PlayerControlsBinder
import app.player.controls.PlayerControlsView
import org.koin.core.scope.Scope

object PlayerPresenterDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, OverlayController> {
    /**
     * AdPlaybackController and ContentRatingOverlayPresenter are also produced by definitions in
     * this package; whether this receives shared or new instances depends on how those are
     * registered.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): OverlayController = OverlayController(
        discoveryPlayer = scope.get<PlayerController>(),
        handler = scope.get<Handler>(),
        playerUIButtonListener = scope.get<PlayerControlsBinder>(),
        nonPlaybackControlsManager = scope.get<PlayerControlsView>(),
        extraOverlayRegistry = scope.get<OverlayRegistry>(),
        contentRatingOverlayEventHandler = scope.get<ContentRatingOverlayPresenter>(),
        pauseAdOverlayEventHandler = scope.get<AdPlaybackController>()
    )
}
