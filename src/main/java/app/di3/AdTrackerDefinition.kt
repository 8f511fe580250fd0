/*
 * Koin definition that builds a CaptionTracks, resolving all five named constructor arguments from
 * the given scope by type; the definition parameters go unused.
 */
package app.di3

import app.cast.caption.CaptionTracks
import org.koin.core.scope.Scope

object AdTrackerDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, CaptionTracks> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): CaptionTracks = CaptionTracks(
        exoPlayerWrapper = scope.get(),
        castManager = scope.get(),
        exoPlayerTrackSelector = scope.get(),
        captionManagerWrapper = scope.get(),
        trackSelector = scope.get()
    )
}
