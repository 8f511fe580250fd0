/*
 * Builds Koin definition parameters from the owner's player view context, read at each call;
 * FullscreenController passes it when resolving its dialog.
 */
package app.fullscreen

import org.koin.core.parameter.DefinitionParameters
import app.di.KoinHelper

class GetActivityContextLambda(private val owner: FullscreenController) : Function0<DefinitionParameters> {
    override fun invoke(): DefinitionParameters = KoinHelper.parametersOf(owner.playerView.context)
}
