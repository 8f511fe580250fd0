package app.di3

import app.player.BehaviorStateHolder
import app.player.SubjectHolder
import app.player.error.recovery.ErrorRecoveryUseCase
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent
import app.player2.PlayerEventBridge
import kotlin.jvm.functions.Function2
import v.b.c.k.c

object PlayerConfigFactory : Function2<v.b.c.m.a, v.b.c.j.a, PlayerEventBridge> {
  /**
   * errorRecoveryUseCase is passed by name, so it still binds correctly if the positional
   * parameters before it are reordered.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): PlayerEventBridge =
    PlayerEventBridge(
        p1.c(BehaviorStateHolder::class, c(PlayerEvent::class), null),
        p1.c(SubjectHolder::class, c(PlayerInfoEvent::class), null),
        errorRecoveryUseCase = p1.c(ErrorRecoveryUseCase::class, null, null)
    )
}
