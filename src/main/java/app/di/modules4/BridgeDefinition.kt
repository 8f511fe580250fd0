/*
 * Gives Koin a LanguageEnforcerRepository built from the scope's StoreWrapper and
 * CoroutineContextProvider.
 */
package app.di.modules4

import app.coroutines.CoroutineContextProvider
import f.a.n.v.repository.LanguageEnforcerRepository
import f.a.n.v.storage.StoreWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are ignored, and resolution fails if either dependency has no definition.
 */
@JvmField
internal val BridgeDefinition: Function2<Scope, DefinitionParameters, LanguageEnforcerRepository> =
    { scope, _ -> LanguageEnforcerRepository(scope.get<StoreWrapper>(), scope.get<CoroutineContextProvider>()) }
