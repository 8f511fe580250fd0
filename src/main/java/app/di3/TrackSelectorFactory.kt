/*
 * Builds a TrackSelectionController for Koin from the scope's DefaultTrackSelector and
 * TrackLabelFormatter.
 */
package app.di3

import app.cast.track.TrackLabelFormatter
import app.cast.track.TrackSelectionController
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

object TrackSelectorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, TrackSelectionController> {
  /**
   * The DefaultTrackSelector is the same type ExoPlayerFactory passes to the player builder.
   * TrackLabelFormatter is the type ContextBoundFactory builds.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): TrackSelectionController = TrackSelectionController(p1.get(DefaultTrackSelector::class, null, null), p1.get(TrackLabelFormatter::class, null, null))
}
