/*
 * Koin definition creating a BuildInfo with its no-argument constructor, ignoring scope and
 * parameters.
 */
package app.di3

import app.common.BuildInfo as Placeholder
import org.koin.core.parameter.DefinitionParameters

val PlaceholderFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Placeholder = { _, _ ->
    Placeholder()
}
