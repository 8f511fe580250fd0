/*
 * Builds a SelectionPresenter for Koin from four unqualified lookups: the track selection, caption
 * track and track list contracts, plus a TrackSelectionFactory.
 */
package app.di3

import app.track.selection.TrackSelectionFactory
import app.player.trackselection.CaptionTrackContract
import app.player.trackselection.SelectionPresenter
import app.player.trackselection.TrackListContract
import app.player.trackselection.TrackSelectionContract

object QuadServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SelectionPresenter> {
  /**
   * Each contract is requested by its interface type, so the scope must bind an implementation
   * under that exact class.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): SelectionPresenter = SelectionPresenter(p1.get(TrackSelectionContract::class, null, null), p1.get(CaptionTrackContract::class, null, null), p1.get(TrackListContract::class, null, null), p1.get(TrackSelectionFactory::class, null, null))
}
