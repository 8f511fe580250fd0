/*
 * Builds the SonicTokenTransformer factory from the scope's TokenManager;
 * StatsCoordinatorDefinition resolves this factory.
 */
package app.di.modules4

import app.key.mappers.SonicTokenTransformer
import f.a.n.v.session.TokenManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenTransformerDefinition : Function2<Scope, DefinitionParameters, SonicTokenTransformer.Factory> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SonicTokenTransformer.Factory {
        // Resolution fails if the scope has no TokenManager definition.
        return SonicTokenTransformer.Factory(scope.get<TokenManager>())
    }
}
