/*
 * Finds the ad back button inside a PlayerAdView by id, or returns null.
 */
package player.ad.ui

import android.view.View
import app.player.ViewIds

internal class AdBackButtonLookup(private val host: PlayerAdView) : () -> View?
{
    override fun invoke(): View? =
        host.findViewById(ViewIds.player_ad_back_button)
}
