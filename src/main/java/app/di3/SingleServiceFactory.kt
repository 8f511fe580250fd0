/*
 * Builds a PlaybackStartupTracker for Koin from the BehaviorStateHolder registered under the
 * PlayerEvent type qualifier.
 */
package app.di3

import app.mapping.PlaybackStartupTracker
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import org.koin.core.qualifier.TypeQualifier

object SingleServiceFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PlaybackStartupTracker> {
  /**
   * This is the same qualified lookup the network, cast and source factories use, so each gets
   * whatever that one definition supplies.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): PlaybackStartupTracker = PlaybackStartupTracker(p1.get(BehaviorStateHolder::class, TypeQualifier(PlayerEvent::class), null))
}
