package app.di3

import app.player.events.PlaybackEventEmitter
import app.player2.PlayerEventBridge
import kotlin.jvm.functions.Function2

object WrapperFactory : Function2<v.b.c.m.a, v.b.c.j.a, PlaybackEventEmitter> {
  /**
   * The emitter receives only the PlayerEventBridge; p2 is never read.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): PlaybackEventEmitter = PlaybackEventEmitter(p1.c(PlayerEventBridge::class, null, null))
}
