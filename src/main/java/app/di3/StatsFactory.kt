package app.di3

import app.mapping.TimeBarScrubRelay
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Returns a new TimeBarScrubRelay on every call, needing nothing from the scope or parameters.
 */
object StatsFactory {
    val instance: (Scope, DefinitionParameters) -> TimeBarScrubRelay = { scp, _ ->
        TimeBarScrubRelay()
    }
}
