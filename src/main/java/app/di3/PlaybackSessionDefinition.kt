package app.di3

import app.core.playback.PlaybackSessionController
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Requires PlayerController, VideoAboutToEndManager and DebugInformationTrackerProvider. All of
 * their transitive bindings must therefore resolve before a PlaybackSessionController can be
 * created.
 */
object PlaybackSessionDefinition : Function2<Scope, DefinitionParameters, PlaybackSessionController> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): PlaybackSessionController =
        PlaybackSessionController(
            playerEventBridge = scope.get(),
            playlistContentResolver = scope.get(),
            playerController = scope.get(),
            selectionHandler = scope.get(),
            castController = scope.get(),
            playerViewContract = scope.get(),
            partnerLogoContract = scope.get(),
            videoAboutToEndManager = scope.get(),
            castPositionMapper = scope.get(),
            debugInformationTrackerProvider = scope.get(),
            castAudioTracks = scope.get(),
            captionTracks = scope.get()
        )
}
