/*
 * Wraps the discoveryPlayer reached through the player view in Koin parameters, looked up on each
 * invoke.
 */
package app.fullscreen

import com.veltavo.videoplayer.DiscoveryPlayerView
import org.koin.core.parameter.parametersOf

class DiscoveryPlayerProvider(private val player: DiscoveryPlayerView): Function0<Any?> {
    override operator fun invoke(): Any? {
        return parametersOf(player.playerView.discoveryPlayer)
    }
}
