package app.di.modules4

import app.context.ContextRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Passes the whole scope to s.b.f.a.g instead of resolving a single dependency here.
 */
@JvmField
internal val ContextBoundDefinition: Function2<Scope, ParametersHolder, ContextRepository> =
    { scope, _ -> ContextRepository(s.b.f.a.g(scope)) }
