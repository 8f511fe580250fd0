/*
 * Builds a fresh Endpoints with no dependencies, ignoring any definition parameters passed in.
 */
package app.di.factories

import app.links.data.Endpoints
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ClockFactory: Scope.(DefinitionParameters) -> Endpoints = {
    Endpoints()
}
