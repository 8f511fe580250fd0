package app.di3

import app.mapping.StatsProvider
import app.receiver.StatsReceiver
import v.b.c.j.a

/**
 * The receiver wraps the StatsProvider entry instead of building its own provider.
 */
val ReceiverFactory: (v.b.c.m.a, a) -> Any = { scope, _ ->
    StatsReceiver(scope.c(StatsProvider::class, null, null))
}
