/*
 * Builds a new PageComponentsState with no dependencies, ignoring scope and parameters, each time
 * the definition runs.
 */
package app.debug.di

import app.pagination.items.PageComponentsState
import org.koin.core.parameter.DefinitionParameters

val ResourceProviderDefinition: Function2<@ParameterName(name = "\$this\$factory") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, PageComponentsState> = { _, _ ->
    PageComponentsState()
}
