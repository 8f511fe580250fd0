package app.fullscreen

import com.veltavo.videoplayer.DiscoveryPlayerView
import android.view.View
import android.view.ViewGroup

/**
 * Refreshes the player once its player view has been added as a child.
 */
class ChildViewAddedListener(private val player: DiscoveryPlayerView): ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        // Other children are ignored. Only the player's own playerView triggers a refresh.
        if (child == player.playerView) {
            // This is posted so listeners are notified after the current hierarchy change
            // finishes, not during it.
            player.post { refreshPlayerLayout(player) }
        }
    }

    override fun onChildViewRemoved(p0: View?, p1: View?) {}
    companion object {
        fun refreshPlayerLayout(player: DiscoveryPlayerView) {
            player.notifyViewListeners()
        }
    }
}
