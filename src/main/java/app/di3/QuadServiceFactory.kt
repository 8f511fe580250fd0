package app.di3

import app.track.selection.TrackSelectionFactory
import app.player.trackselection.CaptionTrackContract
import app.player.trackselection.SelectionPresenter
import app.player.trackselection.TrackListContract
import app.player.trackselection.TrackSelectionContract
import kotlin.jvm.functions.Function2

object QuadServiceFactory : Function2<v.b.c.m.a, v.b.c.j.a, SelectionPresenter> {
  /**
   * There are four lookups in constructor order: the selection, caption and track-list contracts,
   * then TrackSelectionFactory. All of them pass null for both extras.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): SelectionPresenter = SelectionPresenter(p1.c(TrackSelectionContract::class, null, null), p1.c(CaptionTrackContract::class, null, null), p1.c(TrackListContract::class, null, null), p1.c(TrackSelectionFactory::class, null, null))
}
