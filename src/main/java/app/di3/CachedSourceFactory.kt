package app.di3

import f.a.b0.network.MobileDataCallback
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import kotlin.jvm.functions.Function2
import v.b.c.k.c

object CachedSourceFactory : Function2<v.b.c.m.a, v.b.c.j.a, MobileDataCallback> {
  /**
   * Built from the PlayerEvent holder alone; nothing else is resolved from p1.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): MobileDataCallback = MobileDataCallback(p1.c(BehaviorStateHolder::class, c(PlayerEvent::class), null))
}
