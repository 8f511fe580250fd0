/*
 * Maps realm arguments into params and executes them on one SonicTask. Both steps run on the IO
 * context.
 */
package f.a.n.v.repository

import app.coroutines.CoroutineContextProvider
import app.luna.LunaInitializer.LunaArgs.RealmArgs
import app.sonic.init.SonicTask
import app.version.LunaArgsMapper
import app.account.flow.PortabilityStatusHandler
import kotlinx.coroutines.withContext

class ParamsRepository(
    sonicParamsDataSource: SonicTask,
    private val labsParamsDataSource: SonicTask,
    private val lunaArgsToParamsMapper: LunaArgsMapper,
    private val coroutineContextProvider: CoroutineContextProvider
) : PortabilityStatusHandler {

    override suspend fun handleStatus(realmArgs: RealmArgs) {
        withContext(coroutineContextProvider.getIoContext()) {
            // The mapping runs inside withContext, so it also happens off the caller's dispatcher.
            // handleStatus suspends until execute finishes.
            val params = lunaArgsToParamsMapper.mapLunaArgs(realmArgs)
            // only the labs data source receives the mapped params
            labsParamsDataSource.execute(params)
        }
    }
}
