/*
 * Wraps the scope's LunaPersistentStore in a LunaConfigurationDataStore, which
 * MetaDataSourceDefinition then resolves to build its data source.
 */
package app.di.modules4

import app.sonic.LunaConfigurationDataStore
import app.sonic.LunaPersistentStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val ConfigurationStoreDefinition: Function2<Scope, DefinitionParameters, LunaConfigurationDataStore> =
    { scope, _ -> LunaConfigurationDataStore(scope.get<LunaPersistentStore>()) }
