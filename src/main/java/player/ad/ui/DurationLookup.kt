/*
 * Finds the duration text inside a PlayerAdView by id, or returns null.
 */
package player.ad.ui

import android.widget.TextView
import app.player.ViewIds

internal class DurationLookup(private val host: PlayerAdView) : () -> TextView?
{
    override fun invoke(): TextView? =
        host.findViewById(ViewIds.player_duration)
}
