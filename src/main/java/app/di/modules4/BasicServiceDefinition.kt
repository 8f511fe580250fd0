package app.di.modules4

import app.sonic.SonicTokenHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Has no dependencies, so each call builds a new SonicTokenHolder.
 */
@JvmField
internal val BasicServiceDefinition: Function2<Scope, DefinitionParameters, SonicTokenHolder> =
    { _, _ -> SonicTokenHolder() }
