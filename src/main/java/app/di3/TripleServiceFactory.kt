package app.di3

import app.audio.focus.CastAudioTracks
import app.cast.caption.CaptionTracks
import app.mapping.ResourceHelper
import app.player.trackselection.CombinedSelectionViewHandler
import kotlin.jvm.functions.Function2

object TripleServiceFactory : Function2<v.b.c.m.a, v.b.c.j.a, CombinedSelectionViewHandler> {
  /**
   * Order is audio tracks, caption tracks, then ResourceHelper; each is looked up with no extra
   * arguments.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): CombinedSelectionViewHandler = CombinedSelectionViewHandler(p1.c(CastAudioTracks::class, null, null), p1.c(CaptionTracks::class, null, null), p1.c(ResourceHelper::class, null, null))
}
