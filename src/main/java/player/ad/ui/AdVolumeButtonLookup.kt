/*
 * Finds the ad volume button inside a PlayerAdView by id, or returns null if absent.
 */
package player.ad.ui

import android.widget.ImageButton
import app.player.ViewIds

internal class AdVolumeButtonLookup(private val host: PlayerAdView) : () -> ImageButton?
{
    override fun invoke(): ImageButton? =
        host.findViewById(ViewIds.player_ad_volume)
}
