package app.di3

import app.audio.focus.CastAudioTracks
import app.player.trackselection.AudioTrackPresenter
import v.b.c.m.Scope

object ProgressTrackerDefinition : Function2<Scope, v.b.c.j.a, AudioTrackPresenter> {
    /**
     * Only the second argument relies on type inference; the first is pinned to CastAudioTracks.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): AudioTrackPresenter =
        AudioTrackPresenter(
            // looked up by the concrete audio tracks type
            scope.get<CastAudioTracks>(),
            scope.get()
        )
}
