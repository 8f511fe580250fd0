/*
 * Implements ListenerBinding from the player settings: the listener is a PlayerEventForwarder
 * given the player and error callbacks, and the beacon is the config's session platform, both
 * fixed at construction.
 */
package app.analytics3

import ads.tracking.listeners.AdEventListener
import ads.tracking.listeners.ListenerBinding
import ads.tracking.mapping.PlayerEventForwarder
import app.ads.model.Platform
import player.config.PlayerConfig

internal class AnalyticsSession(
    private val callbacks: PlayerConfig.ConfigBundle.EventCallbacks,
    internal val playerConfig: PlayerConfig
) : ListenerBinding {

    override val listener: AdEventListener = PlayerEventForwarder(
        playerCallback = callbacks.playerCallbackUrl,
        errorCallback = callbacks.errorCallbackUrl
    )
    override val beacon: Platform = playerConfig.session
}
