/*
 * Koin definition that builds an AudioTrackPresenter from a CastAudioTracks, the type
 * AnalyticsTrackerDefinition produces, and one more dependency the scope resolves by type;
 * parameters are ignored.
 */
package app.di3

import app.audio.focus.CastAudioTracks
import app.player.trackselection.AudioTrackPresenter
import org.koin.core.scope.Scope

object ProgressTrackerDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AudioTrackPresenter> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): AudioTrackPresenter =
        AudioTrackPresenter(
            // looked up by the concrete audio tracks type
            scope.get<CastAudioTracks>(),
            scope.get()
        )
}
