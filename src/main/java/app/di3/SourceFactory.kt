/*
 * Builds a ScopedDisposables for Koin around the BehaviorStateHolder registered under the
 * PlayerEvent type qualifier.
 */
package app.di3

import f.a.b0.disposal.ScopedDisposables
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import org.koin.core.qualifier.TypeQualifier

object SourceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ScopedDisposables> {
  /**
   * Dropping the TypeQualifier would make Koin look for an unqualified holder definition instead.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): ScopedDisposables = ScopedDisposables(p1.get(BehaviorStateHolder::class, TypeQualifier(PlayerEvent::class), null))
}
