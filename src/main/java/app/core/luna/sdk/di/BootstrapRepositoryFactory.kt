/*
 * Koin definition function that builds a BootstrapRepository by resolving its three dependencies
 * from the calling scope, each by type with no qualifier; the definition parameters go unused.
 */
package app.core.luna.sdk.di

import app.coroutines.CoroutineContextProvider
import app.core.luna.data.mapper.remote.BootstrapInfoMapper
import app.sonic.init.SonicSetupTask
import f.a.n.v.repository.BootstrapRepository
import org.koin.core.scope.Scope

/**
 * Internal, so only this module can register it.
 */
internal object BootstrapRepositoryFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, BootstrapRepository> {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): BootstrapRepository {
        return BootstrapRepository(
                scope.get(SonicSetupTask::class, null, null),
                scope.get(BootstrapInfoMapper::class, null, null),
                scope.get(CoroutineContextProvider::class, null, null))
    }
}
