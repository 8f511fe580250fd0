/*
 * Builds the Koin parameters for the ad overlay controller from the AdPlaybackController's player.
 * It passes the ExoPlayer `PlayerView` first, then the player controller twice. The cast throws
 * `ClassCastException` if the wrapper's view is not a `PlayerView`.
 */
package player.ad.discovery

import com.google.android.exoplayer2.ui.PlayerView
import org.koin.core.parameter.DefinitionParameters
import app.di.KoinHelper

internal class PlayerParamsProvider(private val adPlaybackController: AdPlaybackController) : () -> DefinitionParameters
{
    override fun invoke(): DefinitionParameters =
        adPlaybackController.discoveryPlayer.run {
            KoinHelper.parametersOf(
                exoPlayerWrapper.playerView as PlayerView,
                this,
                this
            )
        }
}
