/*
 * Task that, when executed, asks the client provider to create a Sonic client aimed at the realms
 * client's base URL, passing the injected realm and meta holders along with the call's params.
 */
package app.sonic.init

import app.sonic.SonicClientProvider
import app.sonic.client.report.MetaHolder
import app.sonic.client.report.RealmHolder
import app.sonicclient.RealmsClient
import app.sonicclient.SonicClient

class SonicRealmsTokenUpdater(
  private val sonicClientProvider: SonicClientProvider,
  private val realmsClient: RealmsClient,
  private val sonicMetaHandler: MetaHolder,
  private val sonicTokenHandler: RealmHolder
) : SonicTask {
  override suspend fun execute(params: SonicClient.Params) {
    sonicClientProvider.createSonicClient(
      baseUrl = realmsClient.baseUrl,
      realmHolder = sonicTokenHandler,
      metaHolder = sonicMetaHandler,
      params = params
    )
  }

}
