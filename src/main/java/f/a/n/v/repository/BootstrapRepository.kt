/*
 * Implements PortabilityListener with an empty body. Its three constructor arguments are plain
 * parameters, not properties, so the instance keeps none of them.
 */
package f.a.n.v.repository

import app.coroutines.CoroutineContextProvider
import app.sonic.init.SonicSetupTask
import app.core.luna.data.mapper.remote.BootstrapInfoMapper
import app.account.flow.PortabilityListener

internal class BootstrapRepository(
    bootstrapDataSource: SonicSetupTask,
    sBootstrapInfoMapper: BootstrapInfoMapper,
    coroutineContextProvider: CoroutineContextProvider
) : PortabilityListener {
}
