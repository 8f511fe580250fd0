/*
 * Bundles context, player view, the config's overlay layout list and the player's ad manager into
 * Koin parameters on each invoke.
 */
package app.fullscreen

import com.veltavo.videoplayer.DiscoveryPlayerView
import android.content.Context
import org.koin.core.parameter.parametersOf

class ConfigArgsProvider(private val context: Context,
                         private val player: DiscoveryPlayerView): Function0<Any?> {
    override operator fun invoke(): Any? {
        return parametersOf(context, player, player.playerView.discoveryPlayer.exoPlayerWrapper.config.service.extraOverlayLayouts, player.playerAdManager)
    }
}
