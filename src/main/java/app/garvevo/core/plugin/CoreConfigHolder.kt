package app.garvevo.core.plugin

import player.config.PlayerConfig

/**
 * Holder for the core [PlayerConfig].
 *
 * @param coreConfig the player configuration containing all runtime settings
 */
class CoreConfigHolder(
    val coreConfig: PlayerConfig
)
