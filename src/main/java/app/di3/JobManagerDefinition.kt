/*
 * Koin definition that constructs a TrackPicker with no arguments; neither the scope nor the
 * parameters are used.
 */
package app.di3

import app.cast.track.TrackPicker
import org.koin.core.scope.Scope

object JobManagerDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, TrackPicker> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): TrackPicker =
        TrackPicker()
}
