/*
 * Bundles the player view with its error view, discoveryPlayer, connectivityProvider and
 * streamOverMobileUseCase into Koin parameters on each invoke.
 */
package app.fullscreen

import com.veltavo.videoplayer.DiscoveryPlayerView
import org.koin.core.parameter.parametersOf

class ErrorArgsProvider(private val player: DiscoveryPlayerView): Function0<Any?> {
    override operator fun invoke(): Any? {
        return parametersOf(player, player.playerErrorView, player.playerView.discoveryPlayer, player.connectivityProvider,
                player.streamOverMobileUseCase)
    }
}
