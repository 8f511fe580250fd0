package app.di3

import app.cast.caption.CaptionTracks
import v.b.c.m.Scope

object AdTrackerDefinition : Function2<Scope, v.b.c.j.a, CaptionTracks> {
    /**
     * All five dependencies come from scope; named arguments keep each bound to its parameter.
     */
    override fun invoke(scope: Scope, params: v.b.c.j.a): CaptionTracks = CaptionTracks(
        playerController = scope.get(),
        castController = scope.get(),
        trackController = scope.get(),
        captionSettings = scope.get(),
        trackPreferenceSelector = scope.get()
    )
}
