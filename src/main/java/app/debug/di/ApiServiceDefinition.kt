package app.debug.di

import app.pagination.items.AppContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

/**
 * Wraps the result of androidContext() for this scope in an AppContextHolder.
 */
val ApiServiceDefinition: Function2<@ParameterName(name = "\$this\$single") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, AppContextHolder> = { it, _ ->
    AppContextHolder(it.androidContext())
}
