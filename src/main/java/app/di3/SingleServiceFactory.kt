package app.di3

import app.mapping.PlaybackStartupTracker
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import kotlin.jvm.functions.Function2
import v.b.c.k.c

object SingleServiceFactory : Function2<v.b.c.m.a, v.b.c.j.a, PlaybackStartupTracker> {
  /**
   * The tracker gets only the PlayerEvent holder, not PlayerInfoEvent; p2 is ignored.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): PlaybackStartupTracker = PlaybackStartupTracker(p1.c(BehaviorStateHolder::class, c(PlayerEvent::class), null))
}
