/*
 * Finds the ad loading image inside a PlayerAdView by id, or returns null.
 */
package player.ad.ui

import android.widget.ImageView
import app.player.ViewIds

internal class AdLoadingViewLookup(private val host: PlayerAdView) : () -> ImageView?
{
    override fun invoke(): ImageView? =
        host.findViewById(ViewIds.player_ad_loading_view)
}
