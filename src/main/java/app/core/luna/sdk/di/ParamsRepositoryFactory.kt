/*
 * Koin definition building a ParamsRepository from two SonicTask instances told apart by
 * qualifier, a mapper and a context provider, all resolved from the calling scope.
 */
package app.core.luna.sdk.di

import app.coroutines.CoroutineContextProvider
import app.version.LunaArgsMapper
import app.sonic.init.SonicTask
import f.a.n.v.repository.ParamsRepository
import org.koin.core.scope.Scope

object ParamsRepositoryFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, ParamsRepository> {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): ParamsRepository {
        val qualifier = SdkQualifiers.primarySonicTaskQualifier
        val qualifier2 = SdkQualifiers.secondarySonicTaskQualifier
        // Both tasks share one type, so swapping the primary and secondary arguments would still
        // compile but reverse their roles.
        return ParamsRepository(
                scope.get(SonicTask::class, qualifier, null),
                scope.get(SonicTask::class, qualifier2, null),
                scope.get(LunaArgsMapper::class, null, null),
                scope.get(CoroutineContextProvider::class, null, null))
    }
}
