package app.di3

import android.os.Handler
import app.video.ads.playback.AdPlaybackController
import app.contentrating.ContentRatingOverlayPresenter
import app.video.player.PlayerController
import app.overlay.OverlayController
import app.overlay.listener.OverlayRegistry
import app.player.controls.PlayerControlsBinder
import app.player.controls.PlayerControlsView
import org.koin.core.scope.Scope

object PlayerPresenterDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, OverlayController> {
    /**
     * Named arguments tie each of the seven collaborators to its parameter, so reordering the
     * OverlayController constructor cannot silently swap two of them.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): OverlayController = OverlayController(
        playerController = scope.get<PlayerController>(),
        positionHandler = scope.get<Handler>(),
        controlsBinder = scope.get<PlayerControlsBinder>(),
        controlsView = scope.get<PlayerControlsView>(),
        overlayRegistry = scope.get<OverlayRegistry>(),
        contentRatingOverlayPresenter = scope.get<ContentRatingOverlayPresenter>(),
        adPlaybackController = scope.get<AdPlaybackController>()
    )
}
