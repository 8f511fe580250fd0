/*
 * Pairs the app config with customer player data; tracking stays on unless trackingDisabled is
 * true.
 */
package app.analytics.config

import app.mux.model.MuxCustomerPlayerData

class PlayerConfig(
    val muxAppConfig: AppConfig,
    val customerPlayerData: MuxCustomerPlayerData,
    val trackingDisabled: Boolean = false,
)
