/*
 * Gives Koin a MetaPersistentDataSource backed by the scope's LunaConfigurationDataStore, which
 * MetaRepositoryDefinition consumes in turn.
 */
package app.di.modules4

import app.meta.remote.MetaPersistentDataSource
import app.sonic.LunaConfigurationDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val MetaDataSourceDefinition: Function2<Scope, DefinitionParameters, MetaPersistentDataSource> =
    { scope, _ -> MetaPersistentDataSource(scope.get<LunaConfigurationDataStore>()) }
