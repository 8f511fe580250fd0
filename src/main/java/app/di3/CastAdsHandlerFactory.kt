/*
 * Builds a CastAdsHandler for Koin from the scope's PlayerController and CastFacade, both looked
 * up without a qualifier.
 */
package app.di3

import app.cast.facade.CastFacade
import app.video.player.PlayerController
import com.veltavo.cast.ads.CastAdsHandler

object CastAdsHandlerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CastAdsHandler> {
  /**
   * Arguments resolve in constructor order, and get throws if either definition is missing.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): CastAdsHandler = CastAdsHandler(p1.get(PlayerController::class, null, null), p1.get(CastFacade::class, null, null))
}
