/*
 * Builds the LunaErrorMapperTransformer factory over the scope's ErrorMapper;
 * CombinedStoreDefinition resolves this factory type.
 */
package app.di.modules4

import app.error.ErrorMapper
import app.key.mappers.LunaErrorMapperTransformer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val StatsStoreDefinition: Function2<Scope, DefinitionParameters, LunaErrorMapperTransformer.Factory> =
    { scope, _ -> LunaErrorMapperTransformer.Factory(scope.get<ErrorMapper>()) }
