/*
 * Builds a PlaybackEventEmitter for Koin around the scope's PlayerEventBridge.
 */
package app.di3

import app.player.events.PlaybackEventEmitter
import app.player2.PlayerEventBridge

object WrapperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PlaybackEventEmitter> {
  /**
   * The PlayerEventBridge type is the one PlayerConfigFactory builds.
   */
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): PlaybackEventEmitter = PlaybackEventEmitter(p1.get(PlayerEventBridge::class, null, null))
}
