/*
 * Koin definition building a VolumeObserver from the Android Context registered with Koin;
 * parameters are ignored.
 */
package app.di3

import app.mapping.VolumeObserver as StatsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

val SingleStatsFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> StatsProvider = { scope, _ ->
    StatsProvider(scope.androidContext())
}
