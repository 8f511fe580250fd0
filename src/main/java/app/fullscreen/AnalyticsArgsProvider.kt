/*
 * Bundles the context, the player view and the overlay layout list from the player's config into
 * Koin parameters on every invoke.
 */
package app.fullscreen

import com.veltavo.videoplayer.DiscoveryPlayerView
import android.content.Context
import org.koin.core.parameter.parametersOf

class AnalyticsArgsProvider(private val context: Context,
                            private val player: DiscoveryPlayerView): Function0<Any?> {
    override operator fun invoke(): Any? {
        return parametersOf(context, player, player.playerView.discoveryPlayer.exoPlayerWrapper.config.service.extraOverlayLayouts)
    }
}
