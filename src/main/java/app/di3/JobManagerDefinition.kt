package app.di3

import app.cast.track.TrackPicker
import v.b.c.m.Scope

/**
 * Builds a new TrackPicker per call without reading scope or params.
 */
object JobManagerDefinition : Function2<Scope, v.b.c.j.a, TrackPicker> {
    override fun invoke(scope: Scope, params: v.b.c.j.a): TrackPicker =
        TrackPicker()
}
