/*
 * Builds ad targeting strings from a player config: an adops marker only when ad debugging is
 * explicitly enabled, otherwise null, plus the override server URL and network id.
 */
package app.stream.config

import player.config.PlayerConfig

/**
 * Constructed from values from the [playerConfig].
 */
class AdTargetingInfo(
    playerConfig: PlayerConfig
) {
    val adopsTarget = when (playerConfig.adDebugConfig?.enabled) {
        true -> "adops-" + playerConfig.session.limitAdTracking
        else -> null
    }
    val targetingKey = playerConfig.freewheelConfig.freewheelOverrides?.adServerUrl
    val targetingValue = playerConfig.freewheelConfig.freewheelOverrides?.networkId
}
