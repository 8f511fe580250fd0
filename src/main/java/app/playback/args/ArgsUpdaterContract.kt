/*
 * Declares the suspending updateArgs call that ArgsUpdater implements, taking LunaArgs realm args.
 */
package app.playback.args

import app.luna.LunaInitializer.LunaArgs

interface ArgsUpdaterContract {

    suspend fun updateArgs(realmArgs: LunaArgs.RealmArgs)
}
