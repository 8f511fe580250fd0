package f.a.n.v.repository

import app.coroutines.CoroutineContextProvider
import app.core.luna.data.datasource.TerritoryDataSource
import app.core.luna.data.mapper.remote.TerritoryPickerMapper
import app.core.luna.domain.repository.TerritoryProvider

/**
 * Holds no state, since the data source, mapper and context provider are only constructor
 * arguments.
 */
class TerritoryRepository(
    territoryDataSource: TerritoryDataSource,
    sTerritoryPickerMapper: TerritoryPickerMapper,
    coroutineContextProvider: CoroutineContextProvider
) : TerritoryProvider {
}
