/*
 * Builds a MetaRepository from the scope's MetaPersistentDataSource and AppRestarter, resolving
 * the data source first and ignoring the parameters.
 */
package app.di.modules4

import app.image.glide.AppRestarter
import app.meta.remote.MetaPersistentDataSource
import app.meta.remote.MetaRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val MetaRepositoryDefinition: Function2<Scope, DefinitionParameters, MetaRepository> =
    { scope, _ -> MetaRepository(scope.get<MetaPersistentDataSource>(), scope.get<AppRestarter>()) }
