/*
 * Builds a CastErrorHandler for Koin from the unqualified CastFacade and the BehaviorStateHolder
 * registered under the PlayerEvent qualifier.
 */
package app.di3

import app.cast.facade.CastFacade
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import com.veltavo.cast.CastErrorHandler
import org.koin.core.qualifier.TypeQualifier

object CastErrorHandlerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CastErrorHandler> {
  /**
   * The qualifier must match the one used where the PlayerEvent holder is declared, or resolution
   * fails.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): CastErrorHandler = CastErrorHandler(p1.get(CastFacade::class, null, null), p1.get(BehaviorStateHolder::class, TypeQualifier(PlayerEvent::class), null))
}
