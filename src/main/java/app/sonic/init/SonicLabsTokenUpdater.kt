/*
 * Task that, when executed, builds a new SonicLabsService from the debug flag, the realms client's
 * base URL, the injected realm holder and the call's params, then assigns it as the config store
 * holder's current store.
 */
package app.sonic.init

import app.luna.Flags2
import app.sonic.ConfigStoreHolder
import app.sonic.client.report.RealmHolder
import app.sonic2.SonicLabsService
import app.sonicclient.RealmsClient
import app.sonicclient.SonicClient

class SonicLabsTokenUpdater(
  private val labsClientProvider: ConfigStoreHolder,
  private val realmsClient: RealmsClient,
  private val sonicTokenHandler: RealmHolder
) : SonicTask {

  override suspend fun execute(params: SonicClient.Params) {
    labsClientProvider.configStore =
      SonicLabsService(
        debug = Flags2.enabled,
        domainAuthority = realmsClient.baseUrl,
        networkConfig = sonicTokenHandler,
        converterFactory = params
      )

  }
}
