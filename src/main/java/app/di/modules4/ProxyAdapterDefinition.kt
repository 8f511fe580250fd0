/*
 * Wraps the scope's LunaPersistentStore in a StoreWrapper, the type that BridgeDefinition resolves
 * for LanguageEnforcerRepository.
 */
package app.di.modules4

import app.sonic.LunaPersistentStore
import f.a.n.v.storage.StoreWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A stateless object, so one instance serves every resolution.
 */
internal object ProxyAdapterDefinition : Function2<Scope, DefinitionParameters, StoreWrapper> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): StoreWrapper {
        return StoreWrapper(scope.get<LunaPersistentStore>())
    }
}
