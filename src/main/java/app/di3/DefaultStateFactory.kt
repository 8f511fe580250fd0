package app.di3

import app.player2.PlayerSaveState
import kotlin.jvm.functions.Function2

object DefaultStateFactory : Function2<v.b.c.m.a, v.b.c.j.a, PlayerSaveState> {
  /**
   * No lookups; each invocation returns a new PlayerSaveState instance.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): PlayerSaveState = PlayerSaveState()
}
