/*
 * Koin definition that assembles the app.video.player PlayerController. It is imported under an
 * alias so it is not confused with the app.player2 class of the same simple name.
 */
package app.di3

import app.video.player.PlayerController as PlaybackSessionController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackSessionDefinition : Function2<Scope, DefinitionParameters, PlaybackSessionController> {
    /**
     * The audio and caption track managers are resolved by the constructor's declared parameter
     * types here, unlike the concrete-type lookups used when building TrackMonitor.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlaybackSessionController =
        PlaybackSessionController(
            exoPlayerEventHandler = scope.get(),
            playlistItemResolverContract = scope.get(),
            exoPlayerWrapper = scope.get(),
            trackSelectionHandler = scope.get(),
            castManager = scope.get(),
            discoveryPlayerPresenter = scope.get(),
            partnerLogoLoader = scope.get(),
            videoAboutToEndManager = scope.get(),
            playerTimeConversionUtil = scope.get(),
            debugInformationTrackerProvider = scope.get(),
            audioTrackManager = scope.get(),
            captionTrackManager = scope.get()
        )
}
