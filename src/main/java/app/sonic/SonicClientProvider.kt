package app.sonic

import app.Flags
import app.sonicclient.SonicClient
import app.sonic2.SonicClientConfig
import app.sonicclient.handler.MetaHandler
import f.a.n.v.session.TokenManager

class SonicClientProvider {
    /**
     * Reading this before createSonicClient runs throws. Each call replaces the previous client.
     */
    lateinit var sonicClient: SonicClient
        private set

    fun createSonicClient(
        baseUrl: String,
        tokenHandler: TokenManager,
        sonicMetaHandler: MetaHandler,
        params: SonicClient.Params
    ): SonicClient {
        // configName is passed on its own as well as inside params.
        sonicClient = SonicClient(
            SonicClientConfig,
            baseUrl,
            tokenHandler,
            sonicMetaHandler,
            params,
            params.configName,
            Flags.enabled,
            null
        )
        return sonicClient
    }
}
