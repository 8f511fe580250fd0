/*
 * Builds a CastPositionMapper for Koin around the unqualified CastFacade from the scope.
 */
package app.di3

import ads.ssai.overlay.CastPositionMapper
import app.cast.facade.CastFacade

object WrappedServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CastPositionMapper> {
  /**
   * get throws if no CastFacade definition is reachable from this scope.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): CastPositionMapper = CastPositionMapper(p1.get(CastFacade::class, null, null))
}
