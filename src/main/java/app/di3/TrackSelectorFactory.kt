package app.di3

import app.cast.track.TrackLabelFormatter
import app.cast.track.TrackSelectionController
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import kotlin.jvm.functions.Function2

object TrackSelectorFactory : Function2<v.b.c.m.a, v.b.c.j.a, TrackSelectionController> {
  /**
   * Asks for DefaultTrackSelector, the type ExoPlayerFactory passes to setTrackSelector, plus
   * TrackLabelFormatter.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): TrackSelectionController = TrackSelectionController(p1.c(DefaultTrackSelector::class, null, null), p1.c(TrackLabelFormatter::class, null, null))
}
