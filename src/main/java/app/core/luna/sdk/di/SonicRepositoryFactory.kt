/*
 * Koin definition that assembles a SonicRepository from six dependencies resolved by type from the
 * calling scope, ignoring the definition parameters.
 */
package app.core.luna.sdk.di

import app.sonic.LunaConfigurationDataStore
import app.sonic.SonicClientProvider
import app.sonic.SonicRepository
import app.key.mappers.SonicRepositoryTransformers
import app.sonicclient.RealmsClient
import app.sonic.client.report.MetaHolder
import app.sonic.client.report.RealmHolder
import org.koin.core.scope.Scope

object SonicRepositoryFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SonicRepository> {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): SonicRepository {
        // The transformers and realms client are resolved into locals first, so they are fetched
        // before the client provider even though they are passed third and second.
        val repositoryTransformers: SonicRepositoryTransformers =
                scope.get(SonicRepositoryTransformers::class, null, null)
        val realmService: RealmsClient = scope.get(RealmsClient::class, null, null)
        // Six positional arguments whose order must match the constructor's.
        return SonicRepository(
                scope.get(SonicClientProvider::class, null, null),
                realmService,
                repositoryTransformers,
                scope.get(MetaHolder::class, null, null),
                scope.get(LunaConfigurationDataStore::class, null, null),
                scope.get(RealmHolder::class, null, null))
    }
}
