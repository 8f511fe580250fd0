/*
 * Builds a SonicInitTaskImpl around the scope's SonicClientProvider; the definition parameters are
 * ignored.
 */
package app.di.modules4

import app.sonic.SonicClientProvider
import app.sonic.init.SonicInitTaskImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolution fails if no SonicClientProvider is defined.
 */
@JvmField
internal val ModuleAdapterDefinition: Function2<Scope, DefinitionParameters, SonicInitTaskImpl> = { scope, _ ->
    SonicInitTaskImpl(scope.get<SonicClientProvider>())
}
