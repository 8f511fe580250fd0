/*
 * Declares one suspending call that receives realm arguments as a status.
 */
package app.account.flow

import app.luna.LunaInitializer

interface PortabilityStatusHandler {

    suspend fun handleStatus(status: LunaInitializer.LunaArgs.RealmArgs)
}
