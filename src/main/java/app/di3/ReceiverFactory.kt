package app.di3

import app.mapping.StatsProvider
import app.receiver.StatsReceiver
import org.koin.core.parameter.DefinitionParameters

/**
 * The receiver wraps the StatsProvider entry instead of building its own provider.
 */
val ReceiverFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Any = { scope, _ ->
    StatsReceiver(scope.get(StatsProvider::class, null, null))
}
