package app.di3

import f.a.b0.disposal.ScopedDisposables
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import kotlin.jvm.functions.Function2
import v.b.c.k.c

object SourceFactory : Function2<v.b.c.m.a, v.b.c.j.a, ScopedDisposables> {
  /**
   * Built from the PlayerEvent holder alone; p2 is not read.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): ScopedDisposables = ScopedDisposables(p1.c(BehaviorStateHolder::class, c(PlayerEvent::class), null))
}
