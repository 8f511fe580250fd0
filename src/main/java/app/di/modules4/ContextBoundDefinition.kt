package app.di.modules4

import app.context.ContextRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Passes the whole scope to androidContext() instead of resolving a single dependency here.
 */
@JvmField
internal val ContextBoundDefinition: Function2<Scope, DefinitionParameters, ContextRepository> =
    { scope, _ -> ContextRepository(scope.androidContext()) }
