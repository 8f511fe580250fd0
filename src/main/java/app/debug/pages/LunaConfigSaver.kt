/*
 * Persistence hook that DebugViewModel calls with a PlayerConfig so it can be stored.
 */
package app.debug.pages

import app.subscription.model.PlayerConfig

interface LunaConfigSaver {
    fun saveLunaConfig(lunaConfig: PlayerConfig)
}
