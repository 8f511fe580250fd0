/*
 * Finds the play position text inside a PlayerAdView by id, or returns null if absent.
 */
package player.ad.ui

import android.widget.TextView
import app.player.ViewIds

internal class PlayPositionLookup(private val host: PlayerAdView) : () -> TextView?
{
    override fun invoke(): TextView? =
        host.findViewById(ViewIds.player_position)
}
