/*
 * Creates an empty SonicClientProvider; RepositoryProvider later reads its sonicClient, which may
 * still be null.
 */
package app.di.modules4

import app.sonic.SonicClientProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val EmptyServiceDefinition: Function2<Scope, DefinitionParameters, SonicClientProvider> =
    { _, _ -> SonicClientProvider() }
