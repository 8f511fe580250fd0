/*
 * Assembles SonicRepositoryTransformers from two factories resolved out of the Koin scope: the
 * API-call transformer factory first, then the error-mapper transformer factory.
 */
package app.di.modules4

import app.key.mappers.LunaErrorMapperTransformer
import app.key.mappers.SonicApiCallTransformer
import app.key.mappers.SonicRepositoryTransformers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A stateless object, so one instance serves every resolution.
 */
internal object CombinedStoreDefinition : Function2<Scope, DefinitionParameters, SonicRepositoryTransformers> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SonicRepositoryTransformers {
        return SonicRepositoryTransformers(
            scope.get<SonicApiCallTransformer.Factory>(),
            scope.get<LunaErrorMapperTransformer.Factory>(),
        )
    }
}
