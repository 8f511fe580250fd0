/*
 * Bundles the plugin's heartbeat step, session metadata keys, session-id storage and core player
 * configuration.
 */
package app.ads.adapter

import ads.vast.common.Duration
import player.config.PlayerConfig

data class LunaPlayerPluginConfig(
		val heartbeatStep: Duration,
		val sessionMetadataKeys: PreferenceKeys,
		val userSessionIdStorageProvider: UserSessionIdStorage,
		val coreConfig: PlayerConfig
)
