/*
 * Plays the playlist item at each observed index as a user-started play; a non-numeric value fails
 * the cast.
 */
package app.component.widget

import app.media.core.player.api.LegacyStartedBy
import androidx.lifecycle.Observer

class PlayingIndexObserver<T>(private val playerView: VideoContainerPlayerView) : Observer<T> {
    override fun onChanged(t: T) {
         val index = (t as Number).toInt()
        playerView.presenter.playList?.playItemAt(index, LegacyStartedBy.USER)
    }
}
