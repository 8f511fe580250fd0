/*
 * Builds Koin definition parameters in this order: the player view, then its discoveryPlayer
 * twice, so positional reads get view, player, player.
 */
package app.fullscreen

import com.veltavo.playerview.DiscoveryMediaPlayerView
import org.koin.core.parameter.DefinitionParameters
import app.di.KoinHelper

class PlayerScopeLambda(private val playerView: DiscoveryMediaPlayerView) : Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters = KoinHelper.parametersOf(
        playerView,
        playerView.discoveryPlayer,
        playerView.discoveryPlayer
    )
}
