package app.di3

import ads.ssai.overlay.CastPositionMapper
import app.cast.facade.CastFacade
import kotlin.jvm.functions.Function2

object WrappedServiceFactory : Function2<v.b.c.m.a, v.b.c.j.a, CastPositionMapper> {
  /**
   * The mapper needs only a CastFacade from p1; p2 is never read.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): CastPositionMapper = CastPositionMapper(p1.c(CastFacade::class, null, null))
}
