/*
 * Koin definition that builds a CastAudioTracks from four dependencies resolved by type from the
 * scope, ignoring the definition parameters.
 */
package app.di3

import app.audio.focus.CastAudioTracks
import org.koin.core.scope.Scope

object AnalyticsTrackerDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, CastAudioTracks> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): CastAudioTracks =
        CastAudioTracks(scope.get(), scope.get(), scope.get(), scope.get())
}
