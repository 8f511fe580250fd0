/*
 * Finds the ad progress time bar inside a PlayerAdView by id, so it can be initialised lazily;
 * returns null if absent.
 */
package player.ad.ui

import com.google.android.exoplayer2.ui.DefaultTimeBar
import app.player.ViewIds

internal class AdProgressBarLookup(private val host: PlayerAdView) : () -> DefaultTimeBar?
{
    override fun invoke(): DefaultTimeBar? =
        host.findViewById(ViewIds.player_ad_progress_bar)
}
