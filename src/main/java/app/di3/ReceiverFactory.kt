/*
 * Koin definition building a VolumeChangeRelay around the VolumeObserver resolved from the scope;
 * parameters are ignored.
 */
package app.di3

import app.mapping.VolumeObserver as StatsProvider
import app.player2.VolumeChangeRelay as StatsReceiver
import org.koin.core.parameter.DefinitionParameters

val ReceiverFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> StatsReceiver = { scope, _ ->
    StatsReceiver(scope.get(StatsProvider::class, null, null))
}
