/*
 * Koin definition that builds a SonicLabsTokenUpdater from the scope's ConfigStoreHolder,
 * RealmsClient and RealmHolder, each resolved by type alone; the definition parameters go unused,
 * so every updater gets whatever those definitions supply.
 */
package app.core.luna.sdk.di

import app.sonic.ConfigStoreHolder
import app.sonic.init.SonicLabsTokenUpdater
import app.sonicclient.RealmsClient
import app.sonic.client.report.RealmHolder
import org.koin.core.scope.Scope

object SonicLabsTokenUpdaterFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SonicLabsTokenUpdater> {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): SonicLabsTokenUpdater {
        return SonicLabsTokenUpdater(
                scope.get(ConfigStoreHolder::class, null, null),
                scope.get(RealmsClient::class, null, null),
                scope.get(RealmHolder::class, null, null))
    }
}
