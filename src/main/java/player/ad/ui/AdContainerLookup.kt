/*
 * Finds the ad container frame inside a PlayerAdView by id, or returns null.
 */
package player.ad.ui

import android.widget.FrameLayout
import app.player.ViewIds

internal class AdContainerLookup(private val host: PlayerAdView) : () -> FrameLayout?
{
    override fun invoke(): FrameLayout? =
        host.findViewById(ViewIds.player_ad_container)
}
