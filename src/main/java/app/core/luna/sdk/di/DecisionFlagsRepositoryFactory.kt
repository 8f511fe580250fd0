/*
 * Koin definition that assembles a DecisionFlagsRepository from the scope's unqualified
 * ConfigStoreHolder, LabsDecisionMapper and CoroutineContextProvider, passed in that constructor
 * order; the definition parameters are ignored, so callers cannot override any of them.
 */
package app.core.luna.sdk.di

import app.coroutines.CoroutineContextProvider
import app.sonic.ConfigStoreHolder
import app.version.LabsDecisionMapper
import f.a.n.v.repository.DecisionFlagsRepository
import org.koin.core.scope.Scope

object DecisionFlagsRepositoryFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, DecisionFlagsRepository> {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): DecisionFlagsRepository {
        return DecisionFlagsRepository(
                scope.get(ConfigStoreHolder::class, null, null),
                scope.get(LabsDecisionMapper::class, null, null),
                scope.get(CoroutineContextProvider::class, null, null))
    }
}
