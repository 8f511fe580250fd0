package app.di3

import android.content.Context
import app.cast.track.TrackLabelFormatter
import kotlin.jvm.functions.Function2

object ContextBoundFactory : Function2<v.b.c.m.a, v.b.c.j.a, TrackLabelFormatter> {
  /**
   * Only a Context is looked up for the formatter; p2 is ignored.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): TrackLabelFormatter = TrackLabelFormatter(p1.c(Context::class, null, null))
}
