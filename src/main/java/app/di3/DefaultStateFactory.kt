/*
 * Returns a new PlayerSaveState with no dependencies. Whether callers share one instance depends
 * on how the definition is registered.
 */
package app.di3

import app.player2.PlayerSaveState

object DefaultStateFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, PlayerSaveState> {
  override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.DefinitionParameters): PlayerSaveState = PlayerSaveState()
}
