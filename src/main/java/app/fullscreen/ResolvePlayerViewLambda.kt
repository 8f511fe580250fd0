/*
 * Supplies Koin definition parameters holding only the given player view, built again on each
 * invoke.
 */
package app.fullscreen

import com.veltavo.playerview.DiscoveryMediaPlayerView
import org.koin.core.parameter.DefinitionParameters
import app.di.KoinHelper

class ResolvePlayerViewLambda(private val playerView: DiscoveryMediaPlayerView) : Function0<DefinitionParameters> {
  override fun invoke(): DefinitionParameters = KoinHelper.parametersOf(playerView)
}
