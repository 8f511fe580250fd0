/*
 * Implements ProfileListener, imported under the alias TerritoryProvider, with an empty body. The
 * SonicWorkerTask argument is also aliased, as TerritoryDataSource.
 */
package f.a.n.v.repository

import app.coroutines.CoroutineContextProvider
import app.account.flow.ProfileListener as TerritoryProvider
import app.core.luna.data.mapper.remote.TerritoryPickerMapper
import app.sonic.init.SonicWorkerTask as TerritoryDataSource

class TerritoryRepository(
    territoryDataSource: TerritoryDataSource,
    sTerritoryPickerMapper: TerritoryPickerMapper,
    coroutineContextProvider: CoroutineContextProvider
) : TerritoryProvider {
}
