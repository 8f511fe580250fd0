/*
 * Builds a MobileDataCallback for Koin, feeding it the BehaviorStateHolder bound under the
 * PlayerEvent type qualifier.
 */
package app.di3

import f.a.b0.network.MobileDataCallback
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import org.koin.core.qualifier.TypeQualifier

object CachedSourceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MobileDataCallback> {
  /**
   * Without that qualifier, Koin would look for an unqualified BehaviorStateHolder definition and
   * fail or pick a different holder.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): MobileDataCallback = MobileDataCallback(p1.get(BehaviorStateHolder::class, TypeQualifier(PlayerEvent::class), null))
}
