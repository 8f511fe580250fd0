package app.di3

import app.cast.facade.CastFacade
import app.player.PlayerController
import com.veltavo.cast.ads.CastAdsHandler
import kotlin.jvm.functions.Function2

object CastAdsHandlerFactory : Function2<v.b.c.m.a, v.b.c.j.a, CastAdsHandler> {
  /**
   * PlayerController is looked up first and CastFacade second; p2 goes unused.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): CastAdsHandler = CastAdsHandler(p1.c(PlayerController::class, null, null), p1.c(CastFacade::class, null, null))
}
