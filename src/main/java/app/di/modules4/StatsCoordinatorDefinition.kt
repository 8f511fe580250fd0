/*
 * Builds the SonicApiCallTransformer factory from the scope's SonicTokenTransformer factory and
 * SonicRetryPredicate; CombinedStoreDefinition then resolves this factory.
 */
package app.di.modules4

import app.key.mappers.SonicApiCallTransformer
import app.key.mappers.SonicTokenTransformer
import app.sonic.SonicRetryPredicate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatsCoordinatorDefinition : Function2<Scope, DefinitionParameters, SonicApiCallTransformer.Factory> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SonicApiCallTransformer.Factory {
        // The retry predicate is resolved before the token transformer factory
        val retryPredicate = scope.get<SonicRetryPredicate>()
        // In this package the token factory comes from TokenTransformerDefinition and the
        // predicate comes from ClientCoordinatorDefinition, so both of them depend on
        // TokenManager.
        return SonicApiCallTransformer.Factory(
            scope.get<SonicTokenTransformer.Factory>(),
            retryPredicate
        )
    }
}
