/*
 * Builds a SonicClient from the base URL, the realm and meta holders and the params, also passing
 * params.configName, Flags2.enabled and null. It keeps the result in sonicClient. Each call
 * replaces the stored client, and reading sonicClient before the first call throws.
 */
package app.sonic

import app.luna.Flags2
import app.sonicclient.SonicClient
import app.sonic2.SonicClientConfig
import app.sonic.client.report.MetaHolder
import app.sonic.client.report.RealmHolder

class SonicClientProvider {
    lateinit var sonicClient: SonicClient
        private set

    fun createSonicClient(
        baseUrl: String,
        realmHolder: RealmHolder,
        metaHolder: MetaHolder,
        params: SonicClient.Params
    ): SonicClient {
        sonicClient = SonicClient(
            SonicClientConfig,
            baseUrl,
            realmHolder,
            metaHolder,
            params,
            params.configName,
            Flags2.enabled,
            null
        )
        return sonicClient
    }
}
