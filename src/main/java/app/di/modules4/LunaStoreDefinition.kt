/*
 * Wraps the scope's LunaPersistentStore in a LunaStoreWrapper; the definition parameters are not
 * used.
 */
package app.di.modules4

import app.sonic.LunaPersistentStore
import f.a.n.v.session.LunaStoreWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val LunaStoreDefinition: Function2<Scope, DefinitionParameters, LunaStoreWrapper> =
    { scope, _ -> LunaStoreWrapper(scope.get<LunaPersistentStore>()) }
