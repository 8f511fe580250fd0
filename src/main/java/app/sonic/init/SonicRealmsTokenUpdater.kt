package app.sonic.init

import app.sonic.SonicClientProvider
import app.sonic.client.report.MetaHolder
import app.sonic.client.report.RealmHolder
import app.sonic2.SonicRealmService
import app.sonic2.SonicRepository

class SonicRealmsTokenUpdater(
  private val sonicClientProvider: SonicClientProvider,
  private val realmsClient: SonicRealmService,
  private val sonicMetaHandler: MetaHolder,
  private val sonicTokenHandler: RealmHolder
) : SonicTask {
  override suspend fun execute(params: SonicRepository.Params) {
    // Each execute call invokes createSonicClient again with the current base URL and params.
    sonicClientProvider.createSonicClient(
      realmsBaseUrl = realmsClient.baseUrl,
      realmHolder = sonicTokenHandler,
      metaHolder = sonicMetaHandler,
      params = params
    )
  }

}
