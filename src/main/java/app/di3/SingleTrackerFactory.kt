/*
 * Koin definition creating a CurrentItemTracker with no arguments, ignoring scope and parameters.
 */
package app.di3

import app.playnext.CurrentItemTracker as Tracker
import org.koin.core.parameter.DefinitionParameters

val SingleTrackerFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Tracker = { _, _ ->
    Tracker()
}
