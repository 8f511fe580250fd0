/*
 * Shows the server-side ad countdown, label, learn-more link and separator in a player view when
 * the owning card reports live or listing content. It never hides them, and it skips any of the
 * four that the view lacks. The flag is read on each call.
 */
package app.component.widget.videocard

import android.view.View
import androidx.core.view.isVisible
import com.diy.watcher.R

internal class ServerSideAdVisibilityUpdater(
    private val cardView: VideoCardView
) : (View) -> Unit {

    override fun invoke(playerView: View) {
        if (cardView.isLiveOrListing) {
            val countDown = playerView.findViewById<View>(R.id.player_server_side_ad_countdown)
            val label = playerView.findViewById<View>(R.id.player_server_side_ad_label)
            val learnMore = playerView.findViewById<View>(R.id.player_server_side_ad_learn_more)
            val separator =
                playerView.findViewById<View>(R.id.player_server_side_ad_learn_more_separator)

            countDown?.let { it.isVisible = true }
            label?.let { it.isVisible = true }
            learnMore?.let { it.isVisible = true }
            separator?.let { it.isVisible = true }
        }
    }
}
