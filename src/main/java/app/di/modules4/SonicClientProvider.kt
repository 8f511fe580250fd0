/*
 * Hands out the SonicClient held by the scope's SonicClientProvider instead of constructing one.
 */
package app.di.modules4

import app.sonic.SonicClientProvider
import app.sonicclient.SonicClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Throws IllegalArgumentException while the provider's sonicClient is still null.
 */
@JvmField
internal val RepositoryProvider: Function2<Scope, DefinitionParameters, SonicClient> = { scope, _ ->
    scope.get<SonicClientProvider>().sonicClient ?: throw IllegalArgumentException("SonicClient not instantiated")
}
