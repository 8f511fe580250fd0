/*
 * Koin definition that builds a SonicRealmsTokenUpdater from four unqualified scope lookups: the
 * client provider, the realms client, and the meta and realm holders.
 */
package app.core.luna.sdk.di

import app.sonic.SonicClientProvider
import app.sonic.init.SonicRealmsTokenUpdater
import app.sonicclient.RealmsClient
import app.sonic.client.report.MetaHolder
import app.sonic.client.report.RealmHolder
import org.koin.core.scope.Scope

object SonicRealmsTokenUpdaterFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, SonicRealmsTokenUpdater> {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): SonicRealmsTokenUpdater {
        // Arguments follow the constructor's order, and each lookup throws if its type has no
        // definition in the scope.
        return SonicRealmsTokenUpdater(
                scope.get(SonicClientProvider::class, null, null),
                scope.get(RealmsClient::class, null, null),
                scope.get(MetaHolder::class, null, null),
                scope.get(RealmHolder::class, null, null))
    }
}
