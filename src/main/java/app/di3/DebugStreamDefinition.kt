package app.di3

import app.audio.focus.CastAudioTracks
import app.cast.caption.CaptionTracks
import app.debugoverlay.events.TrackMonitor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * TrackMonitor reads both track sources plus the two debug-overlay helpers. Parameters are unused,
 * so every input comes from the scope.
 */
object DebugStreamDefinition : Function2<Scope, DefinitionParameters, TrackMonitor> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): TrackMonitor =
        TrackMonitor(
            // Both track sources are resolved by their concrete types, not by the shared parameter type.
            audioTrackManager = scope.get<CastAudioTracks>(),
            captionTrackManager = scope.get<CaptionTracks>(),
            extraDebugInfoHelper = scope.get(),
            playerDebugViewManager = scope.get()
        )
}
