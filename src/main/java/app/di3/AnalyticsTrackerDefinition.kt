package app.di3

import app.audio.focus.CastAudioTracks
import v.b.c.m.Scope

object AnalyticsTrackerDefinition : Function2<Scope, v.b.c.j.a, CastAudioTracks> {
    override fun invoke(scope: Scope, params: v.b.c.j.a): CastAudioTracks =
        CastAudioTracks(scope.get(), scope.get(), scope.get(), scope.get())
}
