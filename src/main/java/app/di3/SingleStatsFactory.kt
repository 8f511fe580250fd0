package app.di3

import app.mapping.StatsProvider
import s.b.f.g
import v.b.c.j.a

/**
 * StatsProvider needs the scope, and ReceiverFactory looks it up by class.
 */
val SingleStatsFactory: (v.b.c.m.a, a) -> Any = { scope, _ ->
    StatsProvider(scope.g())
}
