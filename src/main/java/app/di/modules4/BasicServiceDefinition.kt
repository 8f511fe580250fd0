package app.di.modules4

import f.a.n.v.session.TokenManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call builds a new TokenManager over the scope's persistent store and token info extractor.
 */
@JvmField
internal val BasicServiceDefinition: Function2<Scope, DefinitionParameters, TokenManager> =
    { scope, _ -> TokenManager(scope.get(), scope.get()) }
