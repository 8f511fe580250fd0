/*
 * Implements ArgsUpdaterContract by passing each realm args update to the portability status
 * handler's handleStatus, suspending until it returns.
 */
package app.playback.args

import app.account.flow.PortabilityStatusHandler
import app.luna.LunaInitializer.LunaArgs

internal class ArgsUpdater(private val argsRepository: PortabilityStatusHandler) :
    ArgsUpdaterContract {

    override suspend fun updateArgs(realmArgs: LunaArgs.RealmArgs) {
        argsRepository.handleStatus(realmArgs)
    }
}
