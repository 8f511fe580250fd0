/*
 * Supplies this PlayerAdView as the only Koin parameter when the view's presenter is resolved.
 */
package player.ad.ui

import org.koin.core.parameter.DefinitionParameters
import app.di.KoinHelper

internal class PresenterLookup(private val host: PlayerAdView) : () -> DefinitionParameters
{
    override fun invoke(): DefinitionParameters =
        KoinHelper.parametersOf(host)
}
