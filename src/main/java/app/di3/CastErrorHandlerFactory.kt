package app.di3

import app.cast.facade.CastFacade
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import com.veltavo.cast.CastErrorHandler
import kotlin.jvm.functions.Function2
import v.b.c.k.c

object CastErrorHandlerFactory : Function2<v.b.c.m.a, v.b.c.j.a, CastErrorHandler> {
  /**
   * Only the state holder lookup carries PlayerEvent; the CastFacade lookup passes null for both
   * extras.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): CastErrorHandler = CastErrorHandler(p1.c(CastFacade::class, null, null), p1.c(BehaviorStateHolder::class, c(PlayerEvent::class), null))
}
